/*
 * A fragment that shows one image from a file path with pinch and drag support. newInstance stores
 * the path in the arguments, and onCreate reads it back. onCreateView wires a PhotoViewAttacher to
 * the image view, and onActivityCreated starts an async Glide load whose callback sets the
 * drawable, refreshes the attacher and hides the spinner.
 */
package com.norvatra.widget.imagedemo;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import net.rentatix.lock.R;

import java.io.File;

public class ImageDetailFragment extends Fragment
{
    private String mImageUrl;
    private ImageView mImageView;
    private PhotoViewAttacher mAttacher;
    private ProgressBar progressBar;

    /**
     * Passing the path through arguments rather than a field lets it survive when the system
     * re-creates the fragment.
     */
    public static ImageDetailFragment newInstance(String imageUrl)
    {
        final ImageDetailFragment f = new ImageDetailFragment();

        final Bundle args = new Bundle();
        args.putString("url", imageUrl);
        f.setArguments(args);

        return f;
    }

    /**
     * Empty constructor as per the Fragment documentation
     */
    public ImageDetailFragment()
    {
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // If no arguments were set the path stays null, and the File built from it later then
        // fails.
        mImageUrl = getArguments() != null ? getArguments().getString("url") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        final View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
        mImageView = (ImageView) v.findViewById(R.id.image);
        // The attacher is bound before any image arrives, so it has to be updated once the
        // drawable is set.
        mAttacher = new PhotoViewAttacher(mImageView);


        // This spinner is hidden once the image has loaded.
        progressBar = (ProgressBar) v.findViewById(R.id.loading);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // loads the image asynchronously


        File file= new File(mImageUrl);

        // Glide.with(this) ties the request to this fragment's lifecycle, so the load stops if the
        // fragment is destroyed before it finishes.
        Glide.with(this).load(file).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // The spinner is only hidden on success; if the load fails it keeps showing.
                progressBar.setVisibility(View.GONE);
                if (resource != null) {
                    mImageView.setImageDrawable(resource);
                    // Updating after setImageDrawable lets the attacher rebuild its scaling for
                    // the new image's size.
                    mAttacher.update();
                }
            }
        });
    }
}
