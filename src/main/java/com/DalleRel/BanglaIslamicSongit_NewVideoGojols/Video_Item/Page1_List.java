/*
 * Shows a one-column list of video entries read live from the Firebase Realtime Database node
 * "IH_Gojol_List_1". On creation it loads a banner ad and an interstitial, and a blocking progress
 * dialog waits until the interstitial shows or fails to load. Each start builds a
 * FirebaseRecyclerAdapter that maps every child to a Movies entry and binds it through
 * BlogViewHolder; each stop cleans that adapter up. Tapping a row's image, heading or description
 * opens Ptrotrait_Player with the entry's link. The options menu opens store pages, shares the app
 * or exits.
 */
package com.DalleRel.BanglaIslamicSongit_NewVideoGojols.Video_Item;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.DalleRel.BanglaIslamicSongit_NewVideoGojols.Movies;
import com.DalleRel.BanglaIslamicSongit_NewVideoGojols.R;
import com.DalleRel.BanglaIslamicSongit_NewVideoGojols.Video_Player.Ptrotrait_Player;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.squareup.picasso.Picasso;

public class Page1_List extends AppCompatActivity {
    RecyclerView mImageList;
    InterstitialAd mInterstitialAd;
    private DatabaseReference mdatabase;
    /**
     * Shared by onCreate, the interstitial listener and onDestroy; whichever of them runs first
     * dismisses it.
     */
    ProgressDialog progDailog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_page_view);
        // The dialog cannot be cancelled and is dismissed when the interstitial loads and shows,
        // when it fails to load, or when the page is destroyed.
        this.progDailog = new ProgressDialog(this);
        AdView mAdView = (AdView) findViewById(R.id.ad_view);
        // The same request object is used for both the banner and the interstitial load.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        this.mInterstitialAd = new InterstitialAd(this);
        this.mInterstitialAd.setAdUnitId(getString(R.string.Interstial_Code));
        this.mInterstitialAd.loadAd(adRequest);
        this.progDailog.setMessage("Wait a few seconds...");
        this.progDailog.setCancelable(false);
        this.progDailog.show();
        this.mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // When isLoaded() is false here, nothing dismisses the dialog until onDestroy
                // runs.
                if (Page1_List.this.mInterstitialAd.isLoaded()) {
                    Page1_List.this.mInterstitialAd.show();
                    Page1_List.this.progDailog.dismiss();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                Page1_List.this.progDailog.dismiss();
            }
        });
        // Assigned here and used in onStart; each child under this node becomes one Movies entry.
        this.mdatabase = FirebaseDatabase.getInstance().getReference().child("IH_Gojol_List_1");
        this.mImageList = (RecyclerView) findViewById(R.id.movielist);
        // With a span count of 1 the grid has a single column, so each entry fills a row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        this.mImageList.setLayoutManager(layoutManager);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new adapter is built on every start. FirebaseUI inflates video_show per row and
        // creates BlogViewHolder through its (View) constructor, so that class has to stay public
        // and static.
        FirebaseRecyclerAdapter<Movies, BlogViewHolder> firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<Movies, BlogViewHolder>(Movies.class, R.layout.video_show, BlogViewHolder.class, this.mdatabase) {
            @Override
            protected void populateViewHolder(BlogViewHolder viewHolder, Movies model, int position) {
                // Order matters here: setImage adds click listeners to posthead and postdesc,
                // which are only looked up by setHead and setDesc. Calling setImage first would
                // throw a NullPointerException on a holder's first bind.
                viewHolder.setHead(model.getMovie_Name());
                viewHolder.setDesc(model.getMovie_Link());
                viewHolder.setImage(Page1_List.this.getApplicationContext(), model.getImg_Link());
            }
        };
        this.mImageList.setAdapter(firebaseRecyclerAdapter);
    }

    /** The next onStart attaches a new adapter, so this one stops listening to the database. */
    @Override
    protected void onStop() {
        super.onStop();
        ((FirebaseRecyclerAdapter<?, ?>) this.mImageList.getAdapter()).cleanup();
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog when no ad callback has done so, so its window is not left behind
        // the destroyed activity.
        this.progDailog.dismiss();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu paramMenu) {
        getMenuInflater().inflate(R.menu.menu_main, paramMenu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem paramMenuItem) {
        switch (paramMenuItem.getItemId()) {
            case R.id.check_update:
                Toast.makeText(getApplicationContext(), "Update This App", Toast.LENGTH_SHORT).show();
                // Hands the store listing link to whichever app handles the view intent.
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.DalleRel.BanglaIslamicSongit_NewVideoGojols")));
                break;
            case R.id.exit:
                // Finishes this activity, then System.exit(0) stops the whole process.
                finish();
                System.exit(0);
                break;
            case R.id.more:
                Toast.makeText(getApplicationContext(), "More  Apps Loading.... ", Toast.LENGTH_SHORT).show();
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")));
                break;
            default:
                super.onOptionsItemSelected(paramMenuItem);
                // falls through to rate_app
            case R.id.rate_app:
                Toast.makeText(getApplicationContext(), "Rate This App", Toast.LENGTH_SHORT).show();
                super.onOptionsItemSelected(paramMenuItem);
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.DalleRel.BanglaIslamicSongit_NewVideoGojols")));
                break;
            case R.id.share_app:
                // Shares the store link as plain text, and the chooser lets the user pick the
                // receiving app.
                Intent localIntent = new Intent("android.intent.action.SEND");
                localIntent.setType("text/plain");
                localIntent.putExtra("android.intent.extra.TEXT", "Enjoy This Apps https://play.google.com/store/apps/details?id=com.DalleRel.BanglaIslamicSongit_NewVideoGojols");
                startActivity(Intent.createChooser(localIntent, "Share This App Using"));
                break;
        }
        // All branches arrive here, so every menu item is reported as handled.
        return true;
    }

    /**
     * Binds one row. Child views are looked up afresh on each set call, and des stores the shown
     * description for the click handlers.
     */
    public static class BlogViewHolder extends RecyclerView.ViewHolder {
        String des;
        View mview;
        TextView postdesc;
        TextView posthead;
        private ImageView postimage;

        public BlogViewHolder(View itemView) {
            super(itemView);
            this.mview = itemView;
        }

        public void setHead(String title) {
            this.posthead = (TextView) this.mview.findViewById(R.id.Head_text);
            this.posthead.setText(title);
        }

        public void setDesc(String Body) {
            this.postdesc = (TextView) this.mview.findViewById(R.id.desc_text);
            this.postdesc.setText(Body);
            // Taking the text back from the view instead of Body means a null link is kept as an
            // empty string.
            this.des = this.postdesc.getText().toString();
        }

        public void setImage(final Context ctx, String image) {
            this.postimage = (ImageView) this.mview.findViewById(R.id.news_image);
            // While loading, the image view shows the loading drawable; on failure it shows the
            // button drawable.
            Picasso.with(ctx).load(image).placeholder(R.drawable.loading).error(R.drawable.button).into(this.postimage);
            // Listeners are replaced on every bind, so a recycled holder drops the handlers of its
            // previous entry. Each one reads des at click time and so sends the link of the row
            // now shown.
            this.postimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(BlogViewHolder.this.mview.getContext(), " Pleas wait..  ", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(BlogViewHolder.this.mview.getContext(), Ptrotrait_Player.class);
                    // FLAG_ACTIVITY_NEW_TASK is needed because ctx is the application
                    // context, not an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The link reaches the player as the "desc" extra.
                    intent.putExtra("desc", BlogViewHolder.this.des);
                    ctx.startActivity(intent);
                }
            });
            this.posthead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(BlogViewHolder.this.mview.getContext(), " Please Wait...  ", Toast.LENGTH_LONG).show();
                    // The heading starts the same player launch as the image.
                    Intent intent = new Intent(BlogViewHolder.this.mview.getContext(), Ptrotrait_Player.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("desc", BlogViewHolder.this.des);
                    ctx.startActivity(intent);
                }
            });
            this.postdesc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(BlogViewHolder.this.mview.getContext(), " Please wait  ", Toast.LENGTH_LONG).show();
                    // The description text starts the same launch as well.
                    Intent intent = new Intent(BlogViewHolder.this.mview.getContext(), Ptrotrait_Player.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("desc", BlogViewHolder.this.des);
                    ctx.startActivity(intent);
                }
            });
        }
    }
}
