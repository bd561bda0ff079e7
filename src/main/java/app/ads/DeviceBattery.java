/*
 * Immutable value that pairs a battery level with a charging flag. It is compared field by field,
 * with a matching hash and a readable toString.
 */
package app.ads;

public final class DeviceBattery {
    public final int batteryLevel;
    public final boolean charging;

    public DeviceBattery(int i, boolean z) {
        this.batteryLevel = i;
        this.charging = z;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeviceBattery)) {
            return false;
        }
        DeviceBattery b = (DeviceBattery) other;
        if (this.batteryLevel != b.batteryLevel) {
            return false;
        }
        if (this.charging != b.charging) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is the level times 31, plus 1 when charging. For example, level 50 while
        // charging gives 50 * 31 + 1 = 1551, and while not charging gives 1550.
        int i = Integer.hashCode(this.batteryLevel) * 31;
        int i2 = this.charging ? 1 : 0;
        return i + (i2 != 0 ? 1 : i2);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DeviceBattery(batteryLevel=");
        sb.append(this.batteryLevel);
        sb.append(", isCharging=");
        sb.append(this.charging);
        sb.append(')');
        return sb.toString();
    }
}
