/*
 * Shows a one-column list of video entries read live from the Realtime Database node
 * "IH_Gojol_List_2", with a banner ad and an interstitial ad. onCreate sets up the ads, a blocking
 * wait dialog, the database reference and the list layout. onStart then attaches a
 * FirebaseRecyclerAdapter that maps each child to Movies and binds it through BlogViewHolder.
 * Tapping a row's image, title or link text starts Ptrotrait_Player with that row's link text. The
 * options menu shares the app, opens store pages or ends the process.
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

public class Page2_List extends AppCompatActivity {
    InterstitialAd  mInterstitialAd;
    private DatabaseReference mdatabase;
    RecyclerView mImageList;
    /**
     * Shown in onCreate and dismissed by the interstitial's callbacks or in onDestroy.
     */
    ProgressDialog progDailog;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_page_view);

        progDailog = new ProgressDialog(this);
        AdView mAdView = (AdView) findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd=new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.Interstial_Code));
        mInterstitialAd.loadAd(adRequest);
        progDailog.setMessage("Wait a few seconds...");
        // With setCancelable(false), the back key does not close the dialog, so it stays on screen
        // until the ad listener dismisses it.
        progDailog.setCancelable(false);
        progDailog.show();
        // The listener is attached after loadAd is called. It still receives the result, because
        // the load completes asynchronously on the main thread after onCreate returns. isLoaded
        // guards the call to show().
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if(mInterstitialAd.isLoaded()){
                    mInterstitialAd.show();
                    progDailog.dismiss();

                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                progDailog.dismiss();
            }

        });

        // Each child of this node becomes one row, and onStart reuses this reference.
        mdatabase = FirebaseDatabase.getInstance().getReference().child("IH_Gojol_List_2");
        mImageList = (RecyclerView) findViewById(R.id.movielist);
        GridLayoutManager layoutManager=new GridLayoutManager(this,1);
        mImageList.setLayoutManager(layoutManager);


    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new adapter is built and set on every onStart. The adapter watches mdatabase, turns
        // each child into Movies, and inflates R.layout.video_show for every row.
        FirebaseRecyclerAdapter<Movies, BlogViewHolder> firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<Movies, BlogViewHolder>(
                Movies.class,
                R.layout.video_show,
                BlogViewHolder.class,
                mdatabase
        ) {
            @Override
            protected void populateViewHolder(BlogViewHolder viewHolder, Movies model, int position) {

                // Keep this order. setImage attaches listeners to posthead and postdesc, and those
                // fields are only looked up in setHead and setDesc. On a fresh holder, calling
                // setImage first would find them null.
                viewHolder.setHead(model.getMovie_Name());
                viewHolder.setDesc(model.getMovie_Link());
                viewHolder.setImage(getApplicationContext(), model.getImg_Link());
            }
        };
        mImageList.setAdapter(firebaseRecyclerAdapter);
    }

    /** The next onStart attaches a new adapter, so this one stops listening to the database. */
    @Override
    protected void onStop() {
        super.onStop();
        ((FirebaseRecyclerAdapter<?, ?>) mImageList.getAdapter()).cleanup();
    }

    @Override
    protected void onDestroy() {
        progDailog.dismiss();
        super.onDestroy();
    }

    /**
     * Public, static and with a single View constructor, because the adapter receives only the
     * class and builds holders from it.
     */
    public static class BlogViewHolder extends RecyclerView.ViewHolder {
        View mview;
        TextView postdesc;
        TextView posthead;
        /**
         * The bound row's link text, read when a view is tapped. Once a holder is rebound to
         * another row, a tap sends the new row's link.
         */
        String des;
        private ImageView postimage;

        public BlogViewHolder(View itemView) {
            super(itemView);
            mview = itemView;
        }

        public void setHead(String title) {
            posthead = (TextView) mview.findViewById(R.id.Head_text);
            posthead.setText(title);

        }

        public void setDesc(String Body) {
            postdesc = (TextView) mview.findViewById(R.id.desc_text);
            postdesc.setText(Body);
            // Reading the text back turns a null link into an empty string, because TextView
            // stores null as empty text.
            des= postdesc.getText().toString();
        }

        public void setImage(final Context ctx, String image) {

            postimage = (ImageView) mview.findViewById(R.id.news_image);
            // Picasso shows R.drawable.loading while the image downloads and R.drawable.button if
            // the download fails.
            Picasso.with(ctx).load(image).placeholder(R.drawable.loading).error(R.drawable.button).into(postimage);
            postimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(mview.getContext()," Pleas wait..  ",Toast.LENGTH_LONG).show();
                    Intent intent=new Intent(mview.getContext(),Ptrotrait_Player.class);
                    // ctx is the application context, and starting an activity from a non-activity
                    // context requires this flag.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("desc",des);
                    ctx.startActivity(intent);
                }
            });
            posthead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(mview.getContext()," Please Wait...  ",Toast.LENGTH_LONG).show();
                    Intent intent=new Intent(mview.getContext(),Ptrotrait_Player.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("desc",des);
                    ctx.startActivity(intent);
                }
            });
            postdesc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(mview.getContext()," Please wait  ",Toast.LENGTH_LONG).show();
                    Intent intent=new Intent(mview.getContext(),Ptrotrait_Player.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("desc",des);
                    ctx.startActivity(intent);
                }
            });
        }


    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.share_app: {

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String shareBodyText = "Enjoy This Apps "+"https://play.google.com/store/apps/details?id=com.DalleRel.BanglaIslamicSongit_NewVideoGojols";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBodyText);
                startActivity(Intent.createChooser(shareIntent, "Share This App Using"));
                break;
            }
            case R.id.check_update:
                Toast.makeText(getApplicationContext(), "Update This App", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.DalleRel.BanglaIslamicSongit_NewVideoGojols")));
                break;
            default:
                super.onOptionsItemSelected(item);
                // no break: unhandled items also open the rating page
            case R.id.rate_app:
                Toast.makeText(getApplicationContext(), "Rate This App", Toast.LENGTH_SHORT).show();
                // The superclass result is ignored, and the store page always opens.
                super.onOptionsItemSelected(item);
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.DalleRel.BanglaIslamicSongit_NewVideoGojols")));
                break;
            case R.id.more:
                Toast.makeText(getApplicationContext(), "More  Apps Loading.... ", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")));
                break;
            case R.id.exit: {
                // finish closes this screen, then System.exit(0) ends the whole process, so the
                // break is never reached.
                finish();
                System.exit(0);
                break;
            }
        }
        // Every item, including unrecognised ones, is reported as handled.
        return true;
    }
}
