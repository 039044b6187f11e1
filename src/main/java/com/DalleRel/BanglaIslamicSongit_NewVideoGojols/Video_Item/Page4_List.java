/*
 * Displays the children of the Realtime Database node "IH_Gojol_List_4" as a one-column video
 * list, under a banner ad and behind an interstitial ad. onCreate requests both ads, shows a wait
 * dialog, and sets the database reference and the list layout. onStart plugs in a
 * FirebaseRecyclerAdapter that turns each child into Movies and binds it to a BlogViewHolder. A
 * tap on a row's image, title or link text launches Ptrotrait_Player carrying that row's link
 * text. The menu offers sharing, store pages and exiting the process.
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

public class Page4_List extends AppCompatActivity {
    InterstitialAd mInterstitialAd;
    private DatabaseReference mdatabase;
    RecyclerView mImageList;
    /**
     * Shown during onCreate and closed from the interstitial's callbacks or in onDestroy.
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
        // A non-cancelable dialog ignores the back key, so it stays up until the ad listener
        // dismisses it.
        progDailog.setCancelable(false);
        progDailog.show();

        // Attached after loadAd, yet still in time, because the load result is delivered
        // asynchronously on the main thread once onCreate returns. isLoaded guards show().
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

        // The list shows one row per child of this node, and onStart reuses the reference.
        mdatabase = FirebaseDatabase.getInstance().getReference().child("IH_Gojol_List_4");
        mImageList = (RecyclerView) findViewById(R.id.movielist);
        GridLayoutManager layoutManager=new GridLayoutManager(this,1);
        mImageList.setLayoutManager(layoutManager);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A fresh adapter replaces the old one on every onStart. It follows mdatabase, maps
        // children to Movies and inflates R.layout.video_show for each row.
        FirebaseRecyclerAdapter<Movies, BlogViewHolder> firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<Movies, BlogViewHolder>(
                Movies.class,
                R.layout.video_show,
                BlogViewHolder.class,
                mdatabase
        ) {
            @Override
            protected void populateViewHolder(BlogViewHolder viewHolder, Movies model, int position) {

                // The order matters. setHead and setDesc store posthead and postdesc, which
                // setImage then uses for its click listeners, so binding the image first would
                // leave them null on a new holder.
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
     * Holders are created by the adapter from this class alone, so it must be public and static
     * with a single View constructor.
     */
    public static class BlogViewHolder extends RecyclerView.ViewHolder {
        View mview;
        TextView postdesc;
        TextView posthead;
        /**
         * Link text of the row currently bound. Listeners read it when tapped, so after recycling
         * they send the new row's link.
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
            // Reading back through the TextView turns a null link into an empty string.
            des= postdesc.getText().toString();

        }

        public void setImage(final Context ctx, String image) {

            postimage = (ImageView) mview.findViewById(R.id.news_image);
            // Until the image arrives R.drawable.loading is shown, and R.drawable.button is shown
            // if loading fails.
            Picasso.with(ctx).load(image).placeholder(R.drawable.loading).error(R.drawable.button).into(postimage);
            postimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(mview.getContext()," Pleas wait..  ",Toast.LENGTH_LONG).show();
                    Intent intent=new Intent(mview.getContext(),Ptrotrait_Player.class);
                    // ctx is the application context, and a start from a non-activity context
                    // needs this flag.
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
                // The superclass call's result is discarded, and the store page opens regardless.
                super.onOptionsItemSelected(item);
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.DalleRel.BanglaIslamicSongit_NewVideoGojols")));
                break;
            case R.id.more:
                Toast.makeText(getApplicationContext(), "More  Apps Loading.... ", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")));
                break;
            case R.id.exit: {
                // System.exit(0) ends the process right after finish, so the break is never
                // reached.
                finish();
                System.exit(0);
                break;
            }
        }
        // Returning true marks every item, known or not, as handled.
        return true;
    }

}
