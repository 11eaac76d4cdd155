package types;

/** Rows of a character sprite sheet. */
public enum AnimationState {
    ATTACK1, ATTACK2, ATTACK3, DEAD, DEFEND, HURT, IDLE, JUMP, RUN, WALK
}
