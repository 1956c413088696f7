/*
 * Stand-in for the beacon vendor's core SDK (not served by any registry). Scans with Android's
 * BluetoothLeScanner and decodes Eddystone-URL frames itself, as the open Eddystone specification
 * defines them: service data of UUID 0xFEAA, frame type 0x10, TX power, URL scheme prefix byte,
 * then the encoded URL whose bytes 0x00-0x0d stand for the expansions below.
 */
package com.estimote.coresdk.service;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.ParcelUuid;

import com.estimote.coresdk.recognition.packets.ConfigurableDevice;
import com.estimote.coresdk.recognition.packets.Eddystone;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BeaconManager {
    private static final ParcelUuid EDDYSTONE = ParcelUuid.fromString("0000FEAA-0000-1000-8000-00805F9B34FB");
    private static final int FRAME_URL = 0x10;
    private static final String[] SCHEMES = {"http://www.", "https://www.", "http://", "https://"};
    private static final String[] EXPANSIONS = {".com/", ".org/", ".edu/", ".net/", ".info/", ".biz/",
            ".gov/", ".com", ".org", ".edu", ".net", ".info", ".biz", ".gov"};

    public interface ServiceReadyCallback {
        void onServiceReady();
    }

    public interface EddystoneListener {
        void onEddystonesFound(List<Eddystone> eddystones);
    }

    private EddystoneListener eddystoneListener;
    private BluetoothLeScanner eddystoneScanner;

    private final ScanCallback eddystoneCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            onBatchScanResults(Collections.singletonList(result));
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            List<Eddystone> found = new ArrayList<>();
            for (ScanResult result : results) {
                String url = eddystoneUrl(result.getScanRecord());
                if (url != null) {
                    found.add(new Eddystone(url));
                }
            }
            if (!found.isEmpty() && eddystoneListener != null) {
                eddystoneListener.onEddystonesFound(found);
            }
        }
    };

    // TEMP: issue 8 writes these for real; here only so PushMessageBufferFromCloudToMeshUseCase compiles.
    public interface ConfigurableDevicesListener {
        void onConfigurableDevicesFound(List<ConfigurableDevice> devices);
    }

    public void setConfigurableDevicesListener(ConfigurableDevicesListener listener) {
    }

    public void startConfigurableDevicesDiscovery() {
    }

    public void stopConfigurableDevicesDiscovery() {
    }

    public BeaconManager(Context context) {
    }

    public void connect(ServiceReadyCallback callback) {
        callback.onServiceReady();
    }

    public void disconnect() {
        stopEddystoneDiscovery();
        eddystoneListener = null;
    }

    public void setEddystoneListener(EddystoneListener listener) {
        this.eddystoneListener = listener;
    }

    public void startEddystoneDiscovery() {
        eddystoneScanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        if (eddystoneScanner == null) {
            return;
        }
        List<ScanFilter> filters = Collections.singletonList(new ScanFilter.Builder().setServiceUuid(EDDYSTONE).build());
        eddystoneScanner.startScan(filters, new ScanSettings.Builder().build(), eddystoneCallback);
    }

    public void stopEddystoneDiscovery() {
        if (eddystoneScanner != null) {
            eddystoneScanner.stopScan(eddystoneCallback);
            eddystoneScanner = null;
        }
    }

    static String eddystoneUrl(ScanRecord record) {
        byte[] frame = record == null ? null : record.getServiceData(EDDYSTONE);
        if (frame == null || frame.length < 3 || (frame[0] & 0xff) != FRAME_URL || (frame[2] & 0xff) >= SCHEMES.length) {
            return null;
        }
        StringBuilder url = new StringBuilder(SCHEMES[frame[2] & 0xff]);
        for (int i = 3; i < frame.length; i++) {
            int b = frame[i] & 0xff;
            if (b < EXPANSIONS.length) {
                url.append(EXPANSIONS[b]);
            } else {
                url.append((char) b);
            }
        }
        return url.toString();
    }
}
