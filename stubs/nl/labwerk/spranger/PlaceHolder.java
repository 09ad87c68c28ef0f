// Stand-in for the beacon library's PlaceHolder: one beacon of a place with its enter and exit RSSI.
package nl.labwerk.spranger;

public class PlaceHolder {
    final int beaconHash;
    final long placeId;
    final int enterRssi;
    final int exitRssi;

    public PlaceHolder(int beaconHash, long placeId, int enterRssi, int exitRssi) {
        this.beaconHash = beaconHash;
        this.placeId = placeId;
        this.enterRssi = enterRssi;
        this.exitRssi = exitRssi;
    }
}
