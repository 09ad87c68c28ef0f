// Stand-in for the beacon library's BeaconScanner: reads iBeacons through Android's BLE scanner.
package nl.labwerk.spranger;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Reports every iBeacon advertisement (Apple manufacturer data starting 0x02 0x15) as
 * {@code (major << 16) + minor} with its RSSI, and an exit once a beacon has gone unseen for
 * {@link #EXIT_TIMEOUT_MS}.
 */
public class BeaconScanner {

    public interface BeaconScannerCallback {
        void beaconRanged(int beacon, int rssi);

        void beaconExited(int beacon);
    }

    public static final long EXIT_TIMEOUT_MS = 10000;
    private static final int APPLE = 0x004C;

    private final Context context;
    private final List<BeaconScannerCallback> callbacks = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Beacon → {last seen (elapsed realtime), last RSSI}. */
    private final Map<Integer, long[]> seen = new HashMap<>();
    private boolean wanted;
    private BluetoothLeScanner scanner;

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            read(result);
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            for (ScanResult result : results) read(result);
        }
    };

    private final Runnable sweep = new Runnable() {
        @Override
        public void run() {
            List<Integer> exited = new ArrayList<>();
            synchronized (BeaconScanner.this) {
                long now = SystemClock.elapsedRealtime();
                for (Iterator<Map.Entry<Integer, long[]>> it = seen.entrySet().iterator(); it.hasNext(); ) {
                    Map.Entry<Integer, long[]> entry = it.next();
                    if (now - entry.getValue()[0] >= EXIT_TIMEOUT_MS) {
                        exited.add(entry.getKey());
                        it.remove();
                    }
                }
                if (!seen.isEmpty()) handler.postDelayed(this, 1000);
            }
            for (int beacon : exited) {
                for (BeaconScannerCallback callback : callbacks) callback.beaconExited(beacon);
            }
        }
    };

    public BeaconScanner(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerBeaconCallback(BeaconScannerCallback callback) {
        callbacks.add(callback);
    }

    public synchronized void startScanning() {
        wanted = true;
        start();
    }

    public synchronized void stopScanning() {
        wanted = false;
        stop();
    }

    /** Stops and starts again, for instance once Bluetooth is switched on; no-op unless started. */
    public synchronized void restartScanning() {
        stop();
        if (wanted) start();
    }

    /**
     * Starts the scan if it is wanted but could not run before (Bluetooth off, no permission), and
     * reports the last reading of every beacon in range again, so new places see them.
     */
    public void refresh() {
        Map<Integer, long[]> current;
        synchronized (this) {
            if (wanted && scanner == null) start();
            current = new HashMap<>(seen);
        }
        for (Map.Entry<Integer, long[]> entry : current.entrySet()) {
            for (BeaconScannerCallback callback : callbacks) {
                callback.beaconRanged(entry.getKey(), (int) entry.getValue()[1]);
            }
        }
    }

    private void start() {
        if (scanner != null) return;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothLeScanner leScanner = adapter != null && adapter.isEnabled() ? adapter.getBluetoothLeScanner() : null;
        if (leScanner == null) return;
        ScanFilter iBeacons = new ScanFilter.Builder()
                .setManufacturerData(APPLE, new byte[]{0x02, 0x15}, new byte[]{(byte) 0xff, (byte) 0xff})
                .build();
        ScanSettings settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
        try {
            scanner = leScanner;
            leScanner.startScan(Collections.singletonList(iBeacons), settings, scanCallback);
        } catch (SecurityException | IllegalStateException e) {
            scanner = null;
        }
    }

    private void stop() {
        if (scanner == null) return;
        try {
            scanner.stopScan(scanCallback);
        } catch (SecurityException | IllegalStateException e) {
            // Bluetooth went off or the permission was revoked: the scan has ended anyway.
        }
        scanner = null;
    }

    private void read(ScanResult result) {
        ScanRecord record = result.getScanRecord();
        byte[] data = record == null ? null : record.getManufacturerSpecificData(APPLE);
        if (data == null || data.length < 22 || data[0] != 0x02 || data[1] != 0x15) return;
        int major = ((data[18] & 0xff) << 8) | (data[19] & 0xff);
        int minor = ((data[20] & 0xff) << 8) | (data[21] & 0xff);
        int beacon = (major << 16) + minor;
        synchronized (this) {
            if (seen.isEmpty()) handler.postDelayed(sweep, 1000);
            seen.put(beacon, new long[]{SystemClock.elapsedRealtime(), result.getRssi()});
        }
        for (BeaconScannerCallback callback : callbacks) callback.beaconRanged(beacon, result.getRssi());
    }
}
