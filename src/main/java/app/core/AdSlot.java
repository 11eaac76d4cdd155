/*
 * Four placements: a banner and a reward for each of two screens.
 */
package app.core;

/** Ad placements; their unit ids are kept by the ad manager. */
public enum AdSlot {
    POPUPVIEW_BANNER, POPUPVIEW_REWARD, UPGRADEVIEW_BANNER, UPGRADEVIEW_REWARD
}
