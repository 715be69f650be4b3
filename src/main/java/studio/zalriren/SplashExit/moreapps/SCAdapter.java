/*
 * Binds the more-apps list to a RecyclerView. Each row shows one MoreHolder's name and its icon,
 * loaded from the icon address, and a tap passes that app's link to the context through
 * SCItemClickListener. The adapter keeps the list it was given rather than a copy, so the row
 * count and contents follow that list.
 */
package studio.zalriren.SplashExit.moreapps;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.koushikdutta.ion.Ion;

import java.util.ArrayList;

import studio.zalriren.R;

/**
 * Shows each app's icon and name; a tap hands its link to the context, which listens for it.
 */
public class SCAdapter extends RecyclerView.Adapter<SCAdapter.Holder> {
    Context context;
    ArrayList<MoreHolder> apps;

    public SCAdapter(Context context, ArrayList<MoreHolder> apps) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // layout params.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.ad_sc_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final MoreHolder app = apps.get(position);
        holder.name.setText(app.application_name);
        Ion.with(holder.icon).load(app.icon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SCItemClickListener) context).onSCItemClick(app.application_link);
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;

        public Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            name = itemView.findViewById(R.id.name);
        }
    }
}
