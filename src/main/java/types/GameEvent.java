/*
 * Fourteen constants; the last six are the item effects that EffectOverlay draws around the player
 * or at a cell.
 */
package types;

/** Spell and effect animations; each is a key of the effect sprite registry. */
public enum GameEvent {
    BLACK_HOLE, FROST_BREATH, BLAST, DECAY, PURPLE_EXPLOSION, LEVEL_UP, TIME_BACKWARD, SKULL,
    PHANTOM_SLICER, FROZEN_MALLET, BLAZING_GLOVES, SANGUINE_SICKLE, VIHAR_BLADE, JUDGEMENT
}
