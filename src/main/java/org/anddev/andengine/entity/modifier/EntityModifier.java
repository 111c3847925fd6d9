/*
 * Gives every modifier one shared way to record per-entity values: setValue finds or builds a
 * ModifierState for the entity, writes one float into the field chosen by an integer key, and
 * passes the state to entity.a. The subclasses later read these fields by casting entity.p() to
 * ModifierState, so that cast relies on setValue having run for the entity first.
 */
package org.anddev.andengine.entity.modifier;

public abstract class EntityModifier {
    // Stores a value in the entity's ModifierState, creating the state (and keeping foreign user data) when needed
    protected final void setValue(org.anddev.andengine.d.b.a_2 entity, int key, float value) {
        Object userData = entity.p();
        ModifierState state;
        // A null result gets a fresh state, while an existing ModifierState is reused, so values
        // written under several keys or by several modifiers end up in one object.
        if (userData == null) {
            state = new ModifierState(this);
        } else if (userData instanceof ModifierState) {
            state = (ModifierState) userData;
        } else {
            state = new ModifierState(this);
            state.wrappedData = userData;
        }
        // Keys used by the subclasses: 0 size delta, 1 alpha delta, 2 to 4 red, green and blue
        // deltas, 5 and 6 accelerations, 7 to 9 orbit speed, radius and angle, 16 radius speed, 17
        // and 18 rotation delta and start.
        switch (key) {
            case 0:
                state.sizeDelta = value;
                break;
            case 1:
                state.alphaDelta = value;
                break;
            case 2:
                state.redDelta = value;
                break;
            case 3:
                state.greenDelta = value;
                break;
            case 4:
                state.blueDelta = value;
                break;
            case 5:
                state.radialAccel = value;
                break;
            case 6:
                state.tangentialAccel = value;
                break;
            case 7:
                state.angularSpeed = value;
                break;
            case 8:
                state.radius = value;
                break;
            case 9:
                state.angle = value;
                break;
            case 16:
                state.radiusSpeed = value;
                break;
            case 17:
                state.rotationDelta = value;
                break;
            case 18:
                state.rotationStart = value;
                break;
            // Any other key changes no field, but the state is still passed to entity.a below.
            default:
                break;
        }
        entity.a(state);
    }
}
