/*
 * Sets up one screen with four swipe buttons: one shares a text message, two open a prefilled SMS
 * to fixed numbers, and one saves and joins a WPA Wi-Fi network, then asks for a rating. Each
 * listener does its work when the swipe is confirmed. It then uses delayed Handler posts on the
 * main thread to show the button's result icon, reset it or hide it. Only the share button is
 * restored, from a view-state snapshot taken in onCreate, so it is the only one that can be swiped
 * again.
 */
package com.qualeto.contraseawificutcsa;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.SparseArray;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.MobileAds;
import com.yarolegovich.lovelydialog.LovelyStandardDialog;

import java.util.List;

import in.shadowfax.proswipebutton.ProSwipeButton;

import osmandroid.project_basics.Task;

public class MainActivity extends AppCompatActivity
{

    int REQUEST_INVITE = 1212;
    public ProSwipeButton btnShare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Ads are initialized once here with the app ID from a string resource, before any swipe
        // can happen.
        MobileAds.initialize(this, getString(R.string.apIDAD));

        // Final so the nested Runnables can capture it. It receives the share button's view state
        // right after lookup, before any swipe, and that saved state is later used to reset it.
        final SparseArray<Parcelable> thisArr = new SparseArray<>();

        // Botón compartir
        btnShare = findViewById(R.id.btn_share);
        // save state
        btnShare.saveHierarchyState(thisArr);

        // accion al compartir
        btnShare.setOnSwipeListener(new ProSwipeButton.OnSwipeListener()
        {
            @Override
            public void onSwipeConfirm() {

                // presentar la invitacion a compartir
                Intent shareIntent = new Intent();
                // ACTION_SEND with type text/plain lets any app that accepts plain text handle the
                // share. startActivity throws ActivityNotFoundException if no app matches.
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Te envío esta app porque sé que te va a gustar!\nhttps://play.google.com/store/apps/details?id=com.qualeto.contraseawificutcsa");
                shareIntent.setType("text/plain");
                startActivity(shareIntent);

                // mostrar el resultado y luego restaurar el estado del boton
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs 1000 ms after the swipe. The icon is shown, then 500 ms later (1500
                        // ms in all) the snapshot from onCreate is restored, so the button looks
                        // unswiped again.
                        btnShare.showResultIcon(true);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                btnShare.restoreHierarchyState(thisArr);
                            }
                        }, 500);
                    }
                }, 1000);
            }
        });

        final ProSwipeButton donar5 = findViewById(R.id.awesome_btn_donar5);
        final ProSwipeButton donar8 = findViewById(R.id.awesome_btn_donar8);

        // donar 5
        donar5.setOnSwipeListener(new ProSwipeButton.OnSwipeListener()
        {
            @Override
            public void onSwipeConfirm()
            {
                // An smsto URI with ACTION_SENDTO opens an SMS app addressed to that number, with
                // sms_body prefilled. The user still has to send it.
                Uri uri = Uri.parse("smsto:6776");
                Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                intent.putExtra("sms_body", "qualeto");
                startActivity(intent);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The result icon appears 300 ms after the swipe. This button is never
                        // restored, so it stays in its finished state.
                        donar5.showResultIcon(true);
                    }
                }, 300);
            }
        });

        // donar 8
        donar8.setOnSwipeListener(new ProSwipeButton.OnSwipeListener()
        {
            @Override
            public void onSwipeConfirm()
            {

                // Same flow as the other donation button, but with a different destination number.
                Uri uri = Uri.parse("smsto:7667");
                Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                intent.putExtra("sms_body", "qualeto");
                startActivity(intent);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        donar8.showResultIcon(true);
                    }
                }, 300);
            }
        });

        // ************************************** PROGRAMA PRINCIPAL *********************************************

        final ProSwipeButton proSwipeBtn = findViewById(R.id.awesome_btn);

        // accion al desbloquear el boton
        proSwipeBtn.setOnSwipeListener(new ProSwipeButton.OnSwipeListener()
        {
            @Override
            public void onSwipeConfirm()
            {
                WifiConfiguration wfc = new WifiConfiguration();

                // WifiConfiguration needs ASCII SSIDs and WPA keys wrapped in literal double
                // quotes, so each value is built as "\"" + text + "\"".
                wfc.SSID = "\"".concat("VAMOS CUTCSA").concat("\"");
                wfc.preSharedKey = "\"".concat("WIFI_PRESHARED_KEY_PLACEHOLDER").concat("\"");

                WifiManager wifiManager = (WifiManager)getApplicationContext().getSystemService(Context.WIFI_SERVICE);

                // The network id returned here is not kept. The loop below finds the entry by its
                // quoted SSID instead.
                wifiManager.addNetwork(wfc);

                // getConfiguredNetworks can return null, for example while Wi-Fi is off, hence the
                // null check before iterating.
                List<WifiConfiguration> list = wifiManager.getConfiguredNetworks();

                // conectarse a la red recien agregada
                if( list != null )
                for( WifiConfiguration i : list )
                {
                    // The first configured entry with the quoted SSID wins, and break stops the
                    // search. If duplicates exist, it may be an older entry rather than the one
                    // just added.
                    if(i.SSID != null && i.SSID.equals("\"" + "VAMOS CUTCSA" + "\""))
                    {
                        wifiManager.disconnect();
                        // Passing true for attemptConnect disables the other networks so the
                        // device prefers this one. Reconnect then starts the association.
                        wifiManager.enableNetwork(i.networkId, true);
                        wifiManager.reconnect();
                        break;
                    }
                }

                // The dialog is shown whether or not a matching network was found. Because it is
                // not cancelable, the user must tap one of its two buttons to close it.
                new LovelyStandardDialog(MainActivity.this, LovelyStandardDialog.ButtonLayout.VERTICAL).
                        setTopColorRes(R.color.proswipebtn_red).
                        setIcon(android.R.drawable.ic_menu_info_details).
                        setTitle("Bien ahí!!!!!").
                        setCancelable(false).
                        setMessage("Hemos agregado la configuracion del Wifi de CUTCSA a tu teléfono...\nNos estariás ayudando si cuentas tu experiencia con la app en Google Play.").
                        setPositiveButton("Dale", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Toast.makeText(MainActivity.this, "Gracias!", Toast.LENGTH_SHORT).show();
                                Task.RateApp(MainActivity.this,"com.qualeto.contraseawificutcsa");
                            }
                        }).
                        setNegativeButton("Ahora no", null).
                        show();

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs 2000 ms after the swipe. INVISIBLE keeps the button's layout space
                        // but stops it being swiped again while this activity instance lives.
                        proSwipeBtn.setVisibility(View.INVISIBLE);
                    }
                }, 2000);
            }
        });
    }
}
