/*
 * Carries the configuration returned at SDK initialization: the Pangolin and GT app ids, a
 * channel, a key-behavior duration, the ad reload interval and the list of reward ad slots.
 * PangolinAd builds one state holder per Slot, keyed by gameSlotId, and uses loadAdInterval to
 * space its background load passes. GTEvent takes gtAppId and channel to start AppLog. All values
 * arrive through the setters.
 */
package cn.veltefen.sdk.entity.response;

import java.util.List;

public class InitResponse {
    private String pangolinAppId;
    private String gtAppId;
    private long keyBehaviorDuration;
    private String channel;

    /**
     * Seconds between PangolinAd's background load passes, 20 when never set. PangolinAd
     * multiplies it by 1000 for the Handler delay, so 20 becomes 20000 ms.
     */
    private int loadAdInterval = 20;

    /**
     * PangolinAd.init calls size() on this list, so it must be set before that call. If two slots
     * share a gameSlotId, the later one replaces the earlier in PangolinAd's map.
     */
    private List<Slot> slots;

    public int getLoadAdInterval() {
        return loadAdInterval;
    }

    public void setLoadAdInterval(int loadAdInterval) {
        this.loadAdInterval = loadAdInterval;
    }


    public String getPangolinAppId() {
        return pangolinAppId;
    }

    public void setPangolinAppId(String pangolinAppId) {
        this.pangolinAppId = pangolinAppId;
    }

    public String getGtAppId() {
        return gtAppId;
    }

    public void setGtAppId(String gtAppId) {
        this.gtAppId = gtAppId;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public long getKeyBehaviorDuration() {
        return keyBehaviorDuration;
    }

    public void setKeyBehaviorDuration(long keyBehaviorDuration) {
        this.keyBehaviorDuration = keyBehaviorDuration;
    }

    public List<Slot> getSlots() {
        return slots;
    }

    public void setSlots(List<Slot> slots) {
        this.slots = slots;
    }

    /**
     * One ad placement. It holds the game's own slot id, the Pangolin code id it maps to, the
     * adPosition and adStyle labels attached to every GT event for it, the orientation, and the
     * reward name and amount passed into the ad request.
     */
    public static class Slot {
        /**
         * PangolinAd.genAdSlot compares orientation only against VERTICAL; HORIZONTAL, null or any
         * other string all lead to the horizontal request value.
         */
        public static final String HORIZONTAL = "HORIZONTAL";
        public static final String VERTICAL = "VERTIVCAL";

        private String gameSlotId;
        private String pangolinSlotId;
        private String adPosition;
        private String adStyle;
        private String orientation;
        private String rewardName;
        private int rewardAmonut;

        public String getOrientation() {
            return orientation;
        }

        public void setOrientation(String orientation) {
            this.orientation = orientation;
        }

        public String getGameSlotId() {
            return gameSlotId;
        }

        public void setGameSlotId(String gameSlotId) {
            this.gameSlotId = gameSlotId;
        }

        public String getPangolinSlotId() {
            return pangolinSlotId;
        }

        public void setPangolinSlotId(String pangolinSlotId) {
            this.pangolinSlotId = pangolinSlotId;
        }

        public String getAdPosition() {
            return adPosition;
        }

        public void setAdPosition(String adPosition) {
            this.adPosition = adPosition;
        }

        public String getAdStyle() {
            return adStyle;
        }

        public void setAdStyle(String adStyle) {
            this.adStyle = adStyle;
        }

        public String getRewardName() {
            return rewardName;
        }

        public void setRewardName(String rewardName) {
            this.rewardName = rewardName;
        }

        public int getRewardAmonut() {
            return rewardAmonut;
        }

        public void setRewardAmonut(int rewardAmonut) {
            this.rewardAmonut = rewardAmonut;
        }

        /**
         * Printed as part of StateAd.toString in PangolinAd's debug log when loadAd skips a slot.
         */
        @Override
        public String toString() {
            return "Slot{" +
                    "gameSlotId='" + gameSlotId + '\'' +
                    ", pangolinSlotId='" + pangolinSlotId + '\'' +
                    ", adPosition='" + adPosition + '\'' +
                    ", adStyle='" + adStyle + '\'' +
                    ", rewardName='" + rewardName + '\'' +
                    ", rewardAmonut=" + rewardAmonut +
                    '}';
        }
    }

}
