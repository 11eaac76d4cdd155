/*
 * Ten constants with no fields, declared in alphabetical order, which fixes their ordinals.
 */
package types;

/** Character animations; each sprite sheet maps the ones it has to its rows. */
public enum AnimationState {
    ATTACK1, ATTACK2, ATTACK3, DEAD, DEFEND, HURT, IDLE, JUMP, RUN, WALK
}
