/*
 * Binds folder records from a list of DataVideo to rows of the row_folder layout and hands taps
 * and long presses to an AdapterListenerForVideo. The list is held by reference, so the listener
 * can read or change the record at the position it is given. Each bind recomputes the new mark and
 * the background from that record's read and chk fields. Changes to those fields therefore show
 * only when rows are bound again.
 */
package ankita.ogeninfo.com.aceplayer.Adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ankita.ogeninfo.com.aceplayer.DataModel.DataVideo;
import ankita.ogeninfo.com.aceplayer.Interfaces.AdapterListenerForVideo;
import ankita.ogeninfo.com.aceplayer.R;

import java.util.List;

/**
 * The folder list: a tap calls buttonClick, a long press longPressDelete. The "new" mark shows
 * while the folder's read flag is 0, and a checked folder gets its own background.
 */
public class AdapterForVideo extends RecyclerView.Adapter<AdapterForVideo.Holder> {

    /**
     * Kept as given, not copied, so positions passed to the listener index into the caller's own
     * list.
     */
    private final List<DataVideo> items;
    private final Context context;
    private final AdapterListenerForVideo listener;

    public AdapterForVideo(List<DataVideo> items, Context context, AdapterListenerForVideo listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.row_folder, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        // Rows are recycled, so every visible property is set on each bind rather than once in
        // onCreateViewHolder.
        DataVideo folder = items.get(position);
        holder.name.setText(folder.getFolderName());
        // A read value of 0 shows the mark and any other value hides it. GONE is used rather than
        // INVISIBLE, so the hidden mark takes no space in the row.
        holder.newMark.setVisibility(folder.getRead() == 0 ? View.VISIBLE : View.GONE);
        // An unchecked row gets color 0, which is fully transparent. Without this branch, a
        // recycled row would keep the checked background of the folder it showed before.
        holder.itemView.setBackgroundColor(folder.getChk() ? ContextCompat.getColor(context, R.color.checked) : 0);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read from the holder when the tap happens, not captured at bind
                // time, so it still matches the list after rows above it move.
                int pos = holder.getAdapterPosition();
                DataVideo item = items.get(pos);
                listener.buttonClick(item.getFid(), item.getFolderName(), item.getFolderPath(), pos);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the click listener is not also fired
                // for the same gesture.
                listener.longPressDelete(holder.getAdapterPosition());
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView newMark;

        Holder(View itemView) {
            super(itemView);
            // Both views are looked up once per holder, so binds do no view searches.
            name = itemView.findViewById(R.id.folder_name);
            newMark = itemView.findViewById(R.id.new_mark);
        }
    }
}
