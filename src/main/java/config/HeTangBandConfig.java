package config;

import app.settings.window.BoundedWindowSettings;
import app.settings.window.ClampedSettings;
import app.settings.window.FlagOnlySettings;
import app.settings.window.FlagSettings;
import app.settings.window.IntervalWindowSettings;
import app.settings.window.RangeSettings;
import app.settings.window.StartEndSettings;

import hetang.HexUtils;

/**
 * The HeTang band's configuration as read from the band: firmware version, supported functions,
 * display flags and the reminder, do-not-disturb, wrist-turn, health-monitoring and notification
 * settings.
 */
public class HeTangBandConfig {

    private HexUtils version;
    private FlagSettings flags;
    private ClampedSettings sedentary;
    private IntervalWindowSettings drinkWater;
    private RangeSettings noDisturb;
    private StartEndSettings turnWristLighting;
    private BoundedWindowSettings health;
    private FlagOnlySettings notifications;
    private model.HexUtils functionConfig;

    public HexUtils getVersion() {
        return version;
    }

    public void setVersion(HexUtils version) {
        this.version = version;
    }

    public FlagSettings getFlags() {
        return flags;
    }

    public void setFlags(FlagSettings flags) {
        this.flags = flags;
    }

    public ClampedSettings getSedentary() {
        return sedentary;
    }

    public void setSedentary(ClampedSettings sedentary) {
        this.sedentary = sedentary;
    }

    public IntervalWindowSettings getDrinkWater() {
        return drinkWater;
    }

    public void setDrinkWater(IntervalWindowSettings drinkWater) {
        this.drinkWater = drinkWater;
    }

    public RangeSettings getNoDisturb() {
        return noDisturb;
    }

    public void setNoDisturb(RangeSettings noDisturb) {
        this.noDisturb = noDisturb;
    }

    public StartEndSettings getTurnWristLighting() {
        return turnWristLighting;
    }

    public void setTurnWristLighting(StartEndSettings turnWristLighting) {
        this.turnWristLighting = turnWristLighting;
    }

    public BoundedWindowSettings getHealth() {
        return health;
    }

    public void setHealth(BoundedWindowSettings health) {
        this.health = health;
    }

    public FlagOnlySettings getNotifications() {
        return notifications;
    }

    public void setNotifications(FlagOnlySettings notifications) {
        this.notifications = notifications;
    }

    /**
     * What the band supports.
     */
    public model.HexUtils getFunctionConfig() {
        return functionConfig;
    }

    public void setFunctionConfig(model.HexUtils functionConfig) {
        this.functionConfig = functionConfig;
    }

    /**
     * The wrist-turn lighting settings (the same object as getTurnWristLighting).
     */
    public StartEndSettings getTurnWristLightingConfig() {
        return turnWristLighting;
    }

    /**
     * The per-app notification switches (the same object as getNotifications).
     */
    public FlagOnlySettings getNotificationConfig() {
        return notifications;
    }
}
