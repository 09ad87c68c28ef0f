/*
 * Maps a server response through Gson. A top-level "result" object holds a flat list of beacons
 * and a list of places, and each place carries its own beacons, an optional point-of-interest id
 * and treasure hunt step ids wrapped in objects. All of the mapping comes from the @SerializedName
 * strings: the m-prefixed Java names can change freely, but the annotation values must match the
 * server keys. Beacon is used both at the top level and inside places, so a change to it affects
 * both lists.
 */
package fwfm.app.networking.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Places {

    /**
     * Null if the response has no "result" key.
     */
    @SerializedName("result")
    private Result mResult;

    public Result getResult() {
        return mResult;
    }

    public void setResult(Result result) {
        mResult = result;
    }

    /**
     * The top-level beacons and each place's beacons are parsed separately, with no link between
     * them. A beacon that appears in both becomes two distinct objects with equal values.
     */
    public static class Result {
        @SerializedName("beacons")
        private List<Beacon> mBeacons;

        @SerializedName("places")
        private List<Place> mPlaces;

        public List<Beacon> getBeacons() {
            return mBeacons;
        }

        public void setBeacons(List<Beacon> beacons) {
            mBeacons = beacons;
        }

        public List<Place> getPlaces() {
            return mPlaces;
        }

        public void setPlaces(List<Place> places) {
            mPlaces = places;
        }
    }

    /**
     * Every numeric field is a boxed Long, so a missing key stays null rather than 0. Callers must
     * null-check before unboxing, or they get a NullPointerException.
     */
    public static class Beacon {
        @SerializedName("beacon_id")
        private Long mBeaconId;

        @SerializedName("enter_rssi")
        private Long mEnterRssi;

        @SerializedName("exit_rssi")
        private Long mExitRssi;

        @SerializedName("id")
        private Long mId;

        @SerializedName("major")
        private Long mMajor;

        /**
         * Major and minor are Long here, but BeaconDevice stores them as int. Copying needs
         * intValue(), which keeps only the low 32 bits of larger values.
         */
        @SerializedName("minor")
        private Long mMinor;

        @SerializedName("uuid")
        private String mUuid;

        @SerializedName("vendor_id")
        private String mVendorId;

        @SerializedName("vendor_type")
        private String mVendorType;

        public Long getBeaconId() {
            return mBeaconId;
        }

        public void setBeaconId(Long beacon_id) {
            mBeaconId = beacon_id;
        }

        public Long getEnterRssi() {
            return mEnterRssi;
        }

        public void setEnterRssi(Long enter_rssi) {
            mEnterRssi = enter_rssi;
        }

        public Long getExitRssi() {
            return mExitRssi;
        }

        public void setExitRssi(Long exit_rssi) {
            mExitRssi = exit_rssi;
        }

        public Long getId() {
            return mId;
        }

        public void setId(Long id) {
            mId = id;
        }

        public Long getMajor() {
            return mMajor;
        }

        public void setMajor(Long major) {
            mMajor = major;
        }

        public Long getMinor() {
            return mMinor;
        }

        public void setMinor(Long minor) {
            mMinor = minor;
        }

        public String getUuid() {
            return mUuid;
        }

        public void setUuid(String uuid) {
            mUuid = uuid;
        }

        public String getVendorId() {
            return mVendorId;
        }

        public void setVendorId(String vendor_id) {
            mVendorId = vendor_id;
        }

        public String getVendorType() {
            return mVendorType;
        }

        public void setVendorType(String vendor_type) {
            mVendorType = vendor_type;
        }
    }

    public static class Place {
        @SerializedName("beacons")
        private List<Beacon> mBeacons;

        @SerializedName("id")
        private Long mId;

        @SerializedName("internal_name")
        private String mInternalName;

        /**
         * Null when the JSON value is null or absent, which is the case for a place with no point
         * of interest.
         */
        @SerializedName("point_of_interest_id")
        private Long mPointOfInterestId;

        /**
         * The ids arrive as objects such as {"id": 5}, which is why the TreasureId wrapper exists.
         * An array of bare numbers would not parse into this list.
         */
        @SerializedName("treasure_hunt_step_ids")
        private List<TreasureId> mTreasureHuntStepIds;

        public List<Beacon> getBeacons() {
            return mBeacons;
        }

        public void setBeacons(List<Beacon> beacons) {
            mBeacons = beacons;
        }

        public Long getId() {
            return mId;
        }

        public void setId(Long id) {
            mId = id;
        }

        public String getInternalName() {
            return mInternalName;
        }

        public void setInternalName(String internal_name) {
            mInternalName = internal_name;
        }

        public Long getPointOfInterestId() {
            return mPointOfInterestId;
        }

        public void setPointOfInterestId(Long point_of_interest_id) {
            mPointOfInterestId = point_of_interest_id;
        }

        public List<TreasureId> getTreasureHuntStepIds() {
            return mTreasureHuntStepIds;
        }

        public void setTreasureHuntStepIds(List<TreasureId> treasure_hunt_step_ids) {
            mTreasureHuntStepIds = treasure_hunt_step_ids;
        }
    }

    /**
     * A public field with no accessors, unlike the other nested classes.
     */
    public static class TreasureId {
        @SerializedName("id")
        public Long id;
    }

}
