/*
 * Binds one folder's VideoModel list to rows of the row_video layout, one video name per row. A
 * tap reports the video's name, path, vid and position to the listener. The adapter keeps no
 * selection state and sets no long-press handler.
 */
package ankita.ogeninfo.com.aceplayer.Adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ankita.ogeninfo.com.aceplayer.DataModel.VideoModel;
import ankita.ogeninfo.com.aceplayer.Interfaces.AdapterListenerForVideo;
import ankita.ogeninfo.com.aceplayer.R;

import java.util.List;

/**
 * The videos of one folder by name; a tap calls buttonClick2.
 */
public class AdapterForVideoFiles extends RecyclerView.Adapter<AdapterForVideoFiles.Holder> {

    /**
     * Used as given; taps read name, path and vid back from this list at the tapped position.
     */
    private final List<VideoModel> items;
    private final Context context;
    private final AdapterListenerForVideo listener;

    public AdapterForVideoFiles(List<VideoModel> items, Context context, AdapterListenerForVideo listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.row_video, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        // Only the name is displayed, while the path and vid stay in the model until a tap needs
        // them.
        holder.name.setText(items.get(position).getVideoName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder's current position is used rather than the bound one, so it stays
                // right if the list shifts after binding.
                int pos = holder.getAdapterPosition();
                VideoModel video = items.get(pos);
                // The argument order differs from buttonClick: name and path come first, then the
                // vid, then the position.
                listener.buttonClick2(video.getVideoName(), video.getVideoPath(), video.getVid(), pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            // The root of row_video is itself the TextView, so this cast throws ClassCastException
            // if the layout wraps the text in another view.
            name = (TextView) itemView;
        }
    }
}
