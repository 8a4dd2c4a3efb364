/*
 * Shows helpline contacts and turns taps on them into actions. The three number fields start a
 * phone call, the three mail fields open an email composer addressed to the tapped text, and the
 * website field opens PureSaffron with that text as "website_url". onCreateView binds the seven
 * widgets before registering this fragment as their click listener, so onClick can read their
 * text. A call needs CALL_PHONE; without it the tap only asks for the permission. The options menu
 * hides the share item.
 */
package com.DorraTor.Ads.fragment;

import android.Manifest;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.DorraTor.Ads.R;
import com.DorraTor.Ads.activity.PureSaffron;
import com.DorraTor.Ads.utility.Utility;
import com.google.firebase.analytics.FirebaseAnalytics;

public class HelpLineFragment extends Fragment implements View.OnClickListener{

    //  Variable
    Context context;
    /**
     * Host view for the "No Internet Connection Available." snackbars from the mail and website
     * cases.
     */
    CoordinatorLayout coordinatorLayout;


    //  Widgets
    TextView txt_railway_customer_careno_one,txt_railway_customer_careno_two,txt_railway_enquiry_no;
    TextView txt_railway_mail1,txt_railway_mail2,txt_railway_mail3,txt_railway_website;


    //google analytics
    private FirebaseAnalytics mFirebaseAnalytics;
    private void googleAnalytics() {
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Fragment");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "HelpLineFragment");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View mView = inflater.inflate(R.layout.fragment_helpline,container,false);

        // Taken from the container, so inflation into a null parent would fail here.
        context = container.getContext();

        // Without this call, onPrepareOptionsMenu below is never invoked for this fragment.
        setHasOptionsMenu(true);

        // Initialize Ui
        inItUi(mView);

        //Google Analysis call
        googleAnalytics();

        // Set Listeners
        setListners();

        return mView;
    }

    /**
     * Must follow inItUi; otherwise the fields are still null and registering the listener throws.
     */
    private void setListners() {

        txt_railway_enquiry_no.setOnClickListener(this);
        txt_railway_customer_careno_one.setOnClickListener(this);
        txt_railway_customer_careno_two.setOnClickListener(this);
        txt_railway_mail1.setOnClickListener(this);
        txt_railway_mail2.setOnClickListener(this);
        txt_railway_mail3.setOnClickListener(this);
        txt_railway_website.setOnClickListener(this);

    }

    private void inItUi(View view) {

        coordinatorLayout = (CoordinatorLayout)view.findViewById(R.id.coordinateLayout_helpline);
        txt_railway_enquiry_no = (TextView)view.findViewById(R.id.txt_railway_enquiry_no);
        txt_railway_customer_careno_one = (TextView)view.findViewById(R.id.txt_railway_customer_careno_one);
        txt_railway_customer_careno_two = (TextView)view.findViewById(R.id.txt_railway_customer_careno_two);
        txt_railway_mail1 = (TextView)view.findViewById(R.id.txt_railway_mail1);
        txt_railway_mail2 = (TextView)view.findViewById(R.id.txt_railway_mail2);
        txt_railway_mail3 = (TextView)view.findViewById(R.id.txt_railway_mail3);
        txt_railway_website = (TextView)view.findViewById(R.id.txt_railway_website);

    }

    @Override
    public void onClick(View v) {

        // Dispatches on the tapped view's id, and ids not listed here are ignored. The three call
        // cases share one pattern, as do the three mail cases.
        switch (v.getId()) {

            case R.id.txt_railway_enquiry_no:

                //check permission before calling to make call
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestCallPermission();
                } else {
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    // The number is the visible text, trimmed. For example, " 12345 " becomes
                    // "tel:12345".
                    callIntent.setData(Uri.parse("tel:"+txt_railway_enquiry_no.getText().toString().trim()));
                    startActivity(callIntent);
                }
                break;

            case R.id.txt_railway_customer_careno_one:
                //check permission before calling to make call
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestCallPermission();
                } else {
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:"+txt_railway_customer_careno_one.getText().toString().trim()));
                startActivity(callIntent);
            }
                break;

            case R.id.txt_railway_customer_careno_two:

                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestCallPermission();
                } else {

                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    callIntent.setData(Uri.parse("tel:"+txt_railway_customer_careno_two.getText().toString().trim()));
                    startActivity(callIntent);
                }
                break;

            case R.id.txt_railway_mail1:

                // Composing mail is allowed only when Utility reports a connection; otherwise a
                // snackbar is shown and no composer opens.
                if(Utility.isInternetConnectionAvailable(context)) {
                    // Uri.fromParts builds a mailto URI from the trimmed address and encodes it,
                    // and a fixed subject line is attached.
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                            "mailto", txt_railway_mail1.getText().toString().trim(), null));
                    intent.putExtra(Intent.EXTRA_SUBJECT, "IRCTC");
                    startActivity(intent);
                } else {

                    Utility.showSnackBarForCoordinateLayout(coordinatorLayout,"No Internet Connection Available.");
                }
                break;

            case R.id.txt_railway_mail2:

                if(Utility.isInternetConnectionAvailable(context)) {
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                            "mailto", txt_railway_mail2.getText().toString().trim(), null));
                    intent.putExtra(Intent.EXTRA_SUBJECT, "IRCTC");
                    startActivity(intent);
                } else {

                    Utility.showSnackBarForCoordinateLayout(coordinatorLayout,"No Internet Connection Available.");
                }
                break;

            case R.id.txt_railway_mail3:

                if(Utility.isInternetConnectionAvailable(context)) {
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                            "mailto", txt_railway_mail3.getText().toString().trim(), null));
                    intent.putExtra(Intent.EXTRA_SUBJECT, "IRCTC");
                    startActivity(intent);
                } else {

                    Utility.showSnackBarForCoordinateLayout(coordinatorLayout,"No Internet Connection Available.");
                }
                break;

            case R.id.txt_railway_website:

                if(Utility.isInternetConnectionAvailable(context)) {
                    // Opens PureSaffron inside the app rather than an external browser, passing
                    // the trimmed website text as the "website_url" extra.
                    Intent intent = new Intent(context, PureSaffron.class);
                    intent.putExtra("website_url", txt_railway_website.getText().toString().trim());
                    //        Starting Intent
                    startActivity(intent);
                } else {

                    Utility.showSnackBarForCoordinateLayout(coordinatorLayout,"No Internet Connection Available.");
                }

                break;

        }


    }

    /**
     * Requests CALL_PHONE with code 139 only on API 23 and above. Below that, runtime requests do
     * not exist and this method does nothing. The grant itself places no call, so the user has to
     * tap the number again.
     */
    private void requestCallPermission() {
        int REQUEST_CALL = 139;
        String[] params = {Manifest.permission.CALL_PHONE};

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            requestPermissions(params, REQUEST_CALL);
        }

    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // findItem returns null when the menu lacks this id, so the host's menu must include the
        // share item.
        menu.findItem(R.id.share).setVisible(false);
        super.onPrepareOptionsMenu(menu);
    }
}
