package org.anddev.andengine.entity.modifier;

/**
 * Per-particle values of the modifiers, kept as the particle's user data (see EntityModifier.setValue).
 */
public class ModifierState {
    public float scaleXYDelta;
    public float alphaDelta;
    public float deltaX;
    public float deltaY;
    public float deltaZ;
    public float radialSpeed;
    public float tangentialSpeed;
    public float angularSpeed;
    public float radius;
    public float angle;
    public float radiusSpeed;
    public float scaleDelta;
    public float scaleStart;
    public float lastTime;
    /** User data the particle had before this state replaced it. */
    public Object wrappedData;

    // The creating modifier is not kept.
    ModifierState(EntityModifier creator) {
    }
}
