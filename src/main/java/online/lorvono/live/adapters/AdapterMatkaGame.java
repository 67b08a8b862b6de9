/*
 * Shows a list of MatkaGameInfo entries as rows of the adapter_matka_games layout and passes taps
 * to two callbacks supplied by the caller. onCreateViewHolder inflates a row and DataHolder binds
 * its views. onBindViewHolder fills those views from the entry at that position and installs click
 * listeners that capture that entry. The adapter keeps the caller's list object, so the caller
 * must notify the adapter after changing that list.
 */
package online.lorvono.live.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import online.lorvono.live.R;
import online.lorvono.live.model.MatkaGameInfo;

public class AdapterMatkaGame extends RecyclerView.Adapter<AdapterMatkaGame.DataHolder> {

    /**
     * Used both to inflate rows and to resolve the status colours.
     */
    Context mContext;
    ArrayList<MatkaGameInfo> matkaGameInfoArrayList;
    ButtonPlayClick buttonPlayClick;
    ButtonInfoClick buttonInfoClick;

    public AdapterMatkaGame(Context mContext, ArrayList<MatkaGameInfo> matkaGameInfoArrayList, ButtonPlayClick buttonPlayClick, ButtonInfoClick buttonInfoClick) {
        this.mContext = mContext;
        this.matkaGameInfoArrayList = matkaGameInfoArrayList;
        this.buttonPlayClick = buttonPlayClick;
        this.buttonInfoClick = buttonInfoClick;

    }

    @NonNull
    @Override
    public DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With attachToRoot false, parent supplies only layout params and RecyclerView attaches
        // the row itself.
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.adapter_matka_games, parent, false);
        return new DataHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DataHolder holder, int position) {

        MatkaGameInfo gameInfo = matkaGameInfoArrayList.get(position);

        // Example: open time "10:00 AM" and close time "11:00 AM" give "10:00 AM - 11:00 AM".
        holder.tvGameOpenCloseTiming.setText(String.format("%s - %s", gameInfo.getOpen_time(), gameInfo.getClose_time()));
        holder.tvGameName.setText(gameInfo.getName());
        // A TextView must be selected to run a marquee, if its layout asks for one; this is
        // repeated on every bind.
        holder.tvGameStatus.setSelected(true);

        // Only this exact message text turns the status red, and any other text is shown green.
        // The message must not be null, because equals is called on it.
        if (gameInfo.getMsg().equals("Betting is Closed for Today")) {
            holder.tvGameStatus.setTextColor(ContextCompat.getColor(mContext, R.color.colorRed));
        } else {
            holder.tvGameStatus.setTextColor(ContextCompat.getColor(mContext, R.color.colorGreen));
        }
        holder.tvGameStatus.setText(gameInfo.getMsg());
        holder.tvPannaName.setText(gameInfo.getResult());


        // Holders are recycled, so listeners are replaced on every bind. Each lambda captures this
        // bind's gameInfo, so a tap reports the entry shown when the row was last bound.
        holder.btnPlayGame.setOnClickListener(view -> {
            buttonPlayClick.onButtonPlayClick(gameInfo);
        });

        holder.btnGameInfo.setOnClickListener(view -> {

            buttonInfoClick.onButtonInfoClick(gameInfo);

        });

        // A tap anywhere on this row area does the same as the play button.
        holder.btnGame.setOnClickListener(view -> {
            buttonPlayClick.onButtonPlayClick(gameInfo);
        });

    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, and onBindViewHolder is not called.
        return matkaGameInfoArrayList.size();
    }

    /**
     * Receives taps from both the play button and the btnGame row area.
     */
    public interface ButtonPlayClick {
        void onButtonPlayClick(MatkaGameInfo matkaGameInfo);
    }

    /**
     * Receives taps on the info image only.
     */
    public interface ButtonInfoClick {
        void onButtonInfoClick(MatkaGameInfo matkaGameInfo);
    }

    public class DataHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_game_open_close_timing)
        TextView tvGameOpenCloseTiming;
        @BindView(R.id.tv_game_name)
        TextView tvGameName;
        @BindView(R.id.tv_panna_name)
        TextView tvPannaName;
        @BindView(R.id.tv_game_status)
        TextView tvGameStatus;
        @BindView(R.id.btn_play_game)
        Button btnPlayGame;
        @BindView(R.id.btn_game_info)
        ImageView btnGameInfo;
        @BindView(R.id.btn_game)
        LinearLayout btnGame;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Set once per holder rather than per bind, because the selected state stays on the
            // view across rebinds.
            tvGameOpenCloseTiming.setSelected(true);
        }
    }

}
