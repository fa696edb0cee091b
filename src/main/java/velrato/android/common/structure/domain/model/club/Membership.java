/*
 * Holds a coach membership as a raw type name and a client limit, and maps the name onto a fixed
 * Tier by substring matching. isIos reports whether the name contains "ios_". The limit held here
 * comes from the data and is separate from each Tier's own limit.
 */
package velrato.android.common.structure.domain.model.club;

public final class Membership {
    public final int maxClients;
    public final String typeName;

    /**
     * Each tier carries a client limit (3, 10, 20 or 50), a store product identifier and a short
     * lowercase name.
     */
    public enum Tier {
        FREE(3, "free", "free"),
        SILVER(10, "virtuagym.subscription.android_coach_membership_v1_silver", "silver"),
        GOLD(20, "virtuagym.subscription.android_coach_membership_v1_gold", "gold"),
        DIAMOND(50, "virtuagym.subscription.android_coach_membership_v1_diamond", "diamond");
        
        private final String androidTechnicalName;
        private final int maxClients;
        private final String simpleName;

        Tier(int maxClients, String androidTechnicalName, String simpleName) {
            this.maxClients = maxClients;
            this.androidTechnicalName = androidTechnicalName;
            this.simpleName = simpleName;
        }

        public final int getMaxClients() {
            return this.maxClients;
        }

        public final String getAndroidTechnicalName() {
            return this.androidTechnicalName;
        }

        public final String getSimpleName() {
            return this.simpleName;
        }
    }

    public Membership(String typeName, int maxClients) {
        this.typeName = typeName;
        this.maxClients = maxClients;
    }

    public final boolean isIos() {
        return this.typeName.contains("ios_");
    }

    /**
     * Checks run silver, gold, then diamond. For example, a name ending in "_v1_gold" gives GOLD,
     * and any unmatched name gives FREE.
     */
    public final Tier toTier() {
        if (this.typeName.contains("_v1_silver")) {
            return Tier.SILVER;
        }
        if (this.typeName.contains("_v1_gold")) {
            return Tier.GOLD;
        }
        if (this.typeName.contains("_v1_diamond")) {
            return Tier.DIAMOND;
        }
        return Tier.FREE;
    }
}
