/*
 * Fills a RecyclerView with text rows for choosing between photo and video, and reports the tapped
 * row index to a CameraActivity.POnItemClickListener. The row count comes from the list's size,
 * but the row text comes from string resources chosen by position and app language, never from the
 * list items.
 */
package doh.health.baselib.ui.image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import doh.health.baselib.R;

import java.util.List;

import util.LocaleHelper;

public class CameraAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<String> mViewList;
    Context mContext;
    CameraActivity.POnItemClickListener pOnItemClickListener;

    public CameraAdapter(Context mContext, List<String> mViewList, CameraActivity.POnItemClickListener pOnItemClickListener) {
        this.mViewList = mViewList;
        this.mContext = mContext;
        this.pOnItemClickListener = pOnItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mViewList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        PViewHolder pViewHolder = (PViewHolder) holder;
        // For Arabic the two labels swap places: position 0 shows the video label and 1 the photo
        // label, while in every other language 0 is photo and 1 is video. Positions above 1 get no
        // text here, so a recycled holder keeps its old label.
        if ("ar".equals(LocaleHelper.getLanguage())) {
            if (position == 0)
                PViewHolder.getTitle(pViewHolder).setText(mContext.getString(R.string.string_video));
            else if (position == 1)
                PViewHolder.getTitle(pViewHolder).setText(mContext.getString(R.string.string_photo));
        } else {
            if (position == 0)
                PViewHolder.getTitle(pViewHolder).setText(mContext.getString(R.string.string_photo));
            else if (position == 1)
                PViewHolder.getTitle(pViewHolder).setText(mContext.getString(R.string.string_video));
        }
        // The listener reports the raw position, not the label, so the receiver must apply the
        // same language check to know whether 0 means photo or video.
        PViewHolder.getTitle(pViewHolder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pOnItemClickListener != null) {
                    pOnItemClickListener.onClick(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = new PViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cameralayout_item_, parent, false));

        return holder;
    }

    public static class PViewHolder extends RecyclerView.ViewHolder {

        private final TextView title;

        public PViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.t);

        }

        public static TextView getTitle(PViewHolder holder) {
            return holder.title;
        }
    }
}
