/*
 * Each constant carries a display name and six base stats; the one-argument constructor chains to
 * the full one with every stat set to zero. Heroes pass health, attack, speed, crit chance, shield
 * value and armor, in that order.
 */
package types;

/**
 * Hero classes and enemy sprite types. The id is stored in the preferences and read back with
 * valueOf, so it is the constant's name. The menu preselects by ordinal: PALADIN 0, MAGE 1 and
 * VIKING 6. Enemy types carry no stats, because enemy stats come from the dungeon level.
 */
public enum CharacterType {
    /**
     * Example: PALADIN starts with 600 health, 100 attack, speed 3, 10 crit chance, 15 shield
     * value and 10 armor.
     */
    PALADIN("Paladin", 600, 100, 3, 10, 15, 10),
    MAGE("Mage", 450, 130, 3, 20, 5, 5),
    SORCERESS("Sorceress", 500, 120, 3, 15, 5, 5),
    REAPER("Reaper"),
    ROGUE("Rogue"),
    BLADE_TORSO("Blade Torso"),
    VIKING("Viking", 750, 90, 3, 5, 20, 20),
    METAL_MONSTER("Metal Monster"),
    SKELETON("Skeleton"),
    GOBLIN("Goblin");

    public final String id;
    public final String displayName;
    public final int health, attack, speed, critChance, shieldValue, armor;

    CharacterType(String displayName, int health, int attack, int speed, int critChance, int shieldValue, int armor) {
        // name() returns the constant's identifier here, so valueOf(id) gives the same constant
        // back.
        this.id = name();
        this.displayName = displayName;
        this.health = health;
        this.attack = attack;
        this.speed = speed;
        this.critChance = critChance;
        this.shieldValue = shieldValue;
        this.armor = armor;
    }

    CharacterType(String displayName) {
        this(displayName, 0, 0, 0, 0, 0, 0);
    }
}
