package org.anddev.andengine.entity.modifier;

/**
 * Per-particle values of the modifiers, kept as the particle's user data (see EntityModifier.setValue).
 */
public class ModifierState {
    public float sizeDelta;
    public float alphaDelta;
    public float redDelta;
    public float greenDelta;
    public float blueDelta;
    public float radialAccel;
    public float tangentialAccel;
    public float angularSpeed;
    public float radius;
    public float angle;
    public float radiusSpeed;
    public float rotationDelta;
    public float rotationStart;
    public float lastTime;
    /** User data the particle had before this state replaced it. */
    public Object wrappedData;

    // The creating modifier is not kept.
    ModifierState(EntityModifier creator) {
    }
}
