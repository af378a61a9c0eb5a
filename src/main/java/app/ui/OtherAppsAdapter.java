/*
 * Fills a list of cards for other apps, each showing an HTML-formatted name and a logo loaded by
 * Glide. Rows are recycled through a view holder in the row tag, and every call sets a new click
 * listener so the card acts for the item at this position. A tap logs an analytics event with the
 * package id, then opens the store page through a market link, falling back to a web store address
 * when no app handles market links.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import net.prirenia.footballplayerquiz.PairStringAndT;
import net.prirenia.footballplayerquiz.R;

public class OtherAppsAdapter extends ArrayAdapter<OurAppItem> implements View.OnClickListener {

    /**
     * Passed in by the caller and used only for the tap event logged from each card.
     */
    public FirebaseAnalytics analytics;

    public static class OtherAppViewHolder {
        public ConstraintLayout appCardLayout;
        public ImageView appLogoImage;
        public TextView appNameText;
    }

    public OtherAppsAdapter(ArrayList<OurAppItem> otherApps, Context ctx, FirebaseAnalytics analytics) {
        super(ctx, R.layout.listrow_details_our_app, otherApps);
        this.analytics = analytics;
    }

    @Override
    public void onClick(View v) {}

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        OurAppItem otherAppData = getItem(position);

        OtherAppViewHolder otherAppViewHolder; // view lookup cache stored in tag

        if (convertView == null) {

            // If there is no view to recycle we create a new one and initialize it

            otherAppViewHolder = new OtherAppViewHolder();

            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.listrow_details_our_app, parent, false);

            otherAppViewHolder.appCardLayout =
                    (ConstraintLayout) convertView.findViewById(R.id.otherOurAppConstraintLayout);
            otherAppViewHolder.appLogoImage =
                    (ImageView) convertView.findViewById(R.id.otherOurAppLogoImageView);
            otherAppViewHolder.appNameText =
                    (TextView) convertView.findViewById(R.id.otherOurAppNameTextView);

            // Storing the holder in the tag lets the recycle branch cast getTag back to
            // OtherAppViewHolder.
            convertView.setTag(otherAppViewHolder);

        } else {

            // Here we recycle view
            otherAppViewHolder = (OtherAppViewHolder) convertView.getTag();

        }

        // Setting the application name
        otherAppViewHolder.appNameText.setText(Html.fromHtml(otherAppData.appName));

        // The listener is replaced on each bind because a recycled row would otherwise open the
        // previous item's package.
        otherAppViewHolder.appCardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                GameUtils.playSound(1, getContext());

                GameUtils.logEvent(analytics, "open_our_other_app_in_google_play", new PairStringAndT<>("id", otherAppData.packageId));

                // Opening this app in Google Play
                Uri uri = Uri.parse("market://details?id=" + otherAppData.packageId);
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store screen off the back stack, and NEW_DOCUMENT with
                // MULTIPLE_TASK opens it in a task of its own.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    getContext().startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    // Reached only when no activity accepts the market link; the fallback builds a
                    // web store address from the same package id.
                    getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + otherAppData.packageId)));
                }
            }
        });

        // Loading the application logo with Google Play icon as placeholder
        try {
            // The base address comes from the quiz.otherapps.url system property, with a built-in
            // default, and the file name is appended directly, so the base must end with a slash.
            // The placeholder shows until the image loads, and any exception from the load is
            // ignored.
            Glide.with(getContext())
                    .load(System.getProperty("quiz.otherapps.url", "https://apps.example/ourapps/") + otherAppData.appLogoFileName)
                    .placeholder(R.drawable.ic_google_play)
                    .into(otherAppViewHolder.appLogoImage);
        } catch (Exception e) {}

        // Return the completed view to render on screen
        return convertView;
    }
}
