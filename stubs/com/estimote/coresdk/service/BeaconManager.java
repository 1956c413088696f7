/*
 * Stand-in for the beacon vendor's core SDK (not served by any registry). Scans with Android's
 * BluetoothLeScanner and decodes Eddystone-URL frames itself, as the open Eddystone specification
 * defines them: service data of UUID 0xFEAA, frame type 0x10, TX power, URL scheme prefix byte,
 * then the encoded URL whose bytes 0x00-0x0d stand for the expansions below. Configurable devices
 * are those seen in connectivity frames, decoded by this project's own scanning SDK (PacketParser).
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
import com.estimote.coresdk.recognition.utils.DeviceId;
import com.estimote.coresdk.repackaged.okio_v1_3_0.okio.ByteString;
import com.estimote.internal_plugins_api.scanning_stack.EstimoteConnectivityPacket;
import com.estimote.scanning_sdk.packet_provider.PacketParser;
import com.estimote.scanning_sdk.packet_provider.scanner.EstimoteScanResult;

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

    public interface ConfigurableDevicesListener {
        void onConfigurableDevicesFound(List<ConfigurableDevice> devices);
    }

    private ConfigurableDevicesListener configurableDevicesListener;
    private BluetoothLeScanner configurableDevicesScanner;

    private final ScanCallback configurableDevicesCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            onBatchScanResults(Collections.singletonList(result));
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            List<ConfigurableDevice> found = new ArrayList<>();
            for (ScanResult result : results) {
                EstimoteConnectivityPacket packet = PacketParser.INSTANCE.toEstimoteConnectivity(new EstimoteScanResult(
                        result.getDevice(), result.getRssi(), result.getTimestampNanos(), result.getScanRecord()));
                if (packet != null) {
                    found.add(new ConfigurableDevice(DeviceId.fromBytes(ByteString.decodeHex(packet.getDeviceId()).toByteArray())));
                }
            }
            if (!found.isEmpty() && configurableDevicesListener != null) {
                configurableDevicesListener.onConfigurableDevicesFound(found);
            }
        }
    };

    public void setConfigurableDevicesListener(ConfigurableDevicesListener listener) {
        this.configurableDevicesListener = listener;
    }

    public void startConfigurableDevicesDiscovery() {
        configurableDevicesScanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        if (configurableDevicesScanner == null) {
            return;
        }
        List<ScanFilter> filters = Collections.singletonList(new ScanFilter.Builder().setServiceData(
                PacketParser.INSTANCE.getESTIMOTE_SERVICE(), new byte[]{PacketParser.CONNECTIVITY_FRAME}).build());
        configurableDevicesScanner.startScan(filters, new ScanSettings.Builder().build(), configurableDevicesCallback);
    }

    public void stopConfigurableDevicesDiscovery() {
        if (configurableDevicesScanner != null) {
            configurableDevicesScanner.stopScan(configurableDevicesCallback);
            configurableDevicesScanner = null;
        }
    }

    /**
     * The context is ignored in this stub, while Estimote's BeaconManager keeps it to bind its
     * scanning service.
     */
    public BeaconManager(Context context) {
    }

    /**
     * The callback runs at once on the calling thread in this stub, while Estimote's connect()
     * first binds its background service and reports readiness only when that binding completes.
     */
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
