/*
 * Stand-in for the EaseMob chat UI's BaiduMapActivity (pick the location to send): takes one fix
 * from the Baidu location client, shows its address and, on send, returns it as the extras
 * "latitude", "longitude" and "address" with RESULT_OK.
 */
package com.easemob.chatui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.easemob.chatui.R;

public class BaiduMapActivity extends Activity implements BDLocationListener, View.OnClickListener {
    LocationClient locationClient;
    TextView locationView;
    Button sendButton;
    BDLocation lastLocation;
    String address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baidumap);
        locationView = (TextView) findViewById(R.id.tv_location);
        sendButton = (Button) findViewById(R.id.btn_location_send);
        sendButton.setOnClickListener(this);
        sendButton.setEnabled(false);
        locationView.setText(R.string.Making_sure_your_location);

        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        locationClient = new LocationClient(this);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(this);
        locationClient.start();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        locationClient.stop();
        lastLocation = location;
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{location.getProvince(), location.getCity(), location.getDistrict()}) {
            if (part != null) {
                text.append(part);
            }
        }
        // Only province, city and district are joined here, with no separators, and no map is
        // drawn; the chat UI's own activity shows the fix on a Baidu map view.
        address = text.toString();
        locationView.setText(address);
        sendButton.setEnabled(true);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("latitude", lastLocation.getLatitude());
        intent.putExtra("longitude", lastLocation.getLongitude());
        intent.putExtra("address", address);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        locationClient.stop();
        super.onDestroy();
    }
}
