/*
 * Lists betting dates, marks each as open or closed, and passes taps on open dates to a
 * GameDateClick callback. The status depends on whether the row's date string equals today's date
 * in dd/MM/yyyy form, on defaultBiddingDate, and, for some game types, on defaultBiddingGame. The
 * click handler reads the status text back from the row instead of recomputing it, so the text set
 * in onBindViewHolder decides what a tap does.
 */
package online.lorvono.live.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import online.lorvono.live.R;
import online.lorvono.live.model.BettingDates;

public class AdapterBettingDates extends RecyclerView.Adapter<AdapterBettingDates.DataHolder> {

    Context mContext;
    ArrayList<BettingDates> bettingDatesArrayList;
    GameDateClick gameDateClick;
    /**
     * Compared with next_date for every row, so it must not be null.
     */
    String defaultBiddingDate;
    String defaultBiddingGame;
    String gameType;

    public AdapterBettingDates(Context mContext, ArrayList<BettingDates> bettingDatesArrayList, GameDateClick gameDateClick, String defaultBiddingDate, String defaultBiddingGame, String gameType) {
        this.mContext = mContext;
        this.bettingDatesArrayList = bettingDatesArrayList;
        this.gameDateClick = gameDateClick;
        this.defaultBiddingDate = defaultBiddingDate;
        this.defaultBiddingGame = defaultBiddingGame;
        this.gameType = gameType;
    }

    @NonNull
    @Override
    public DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View listItem;
        listItem = LayoutInflater.from(mContext).inflate(R.layout.adapter_betting_dates, parent, false);
        return new DataHolder(listItem);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull AdapterBettingDates.DataHolder holder, int position) {
        final BettingDates bettingDates = bettingDatesArrayList.get(position);
        holder.tvGameDate.setText(bettingDates.getDate1());
        holder.tvGameDay.setText(bettingDates.getDay());

        Date c = Calendar.getInstance().getTime();
        // A row counts as today only when getDate1 returns exactly this format, with zero-padded
        // day and month, formatted in the device locale; a row in any other shape is always open.
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        String currentDate = df.format(c);
        // With next_date, today's row is closed and every other date is open, whatever the game
        // type.
        if (defaultBiddingDate.equals("next_date")) {
            if (bettingDates.getDate1().equals(currentDate)) {
                holder.tvGameStatus.setText("Bet Close");
            } else {
                holder.tvGameStatus.setText("Bet Open");
            }
        } else {
            if (bettingDates.getDate1().equals(currentDate)) {
                // Otherwise today's row closes only for JODI, HALF_SANGAM and FULL_SANGAM when
                // defaultBiddingGame is close; any other game type stays open today.
                if (gameType.equals("JODI") || gameType.equals("HALF_SANGAM") || gameType.equals("FULL_SANGAM")) {
                    if (defaultBiddingGame.equals("close")) {
                        holder.tvGameStatus.setText("Bet Close");
                    } else {
                        holder.tvGameStatus.setText("Bet Open");
                    }
                } else {
                    holder.tvGameStatus.setText("Bet Open");
                }
            } else {
                holder.tvGameStatus.setText("Bet Open");
            }
        }
        holder.itemView.setOnClickListener(v -> {
            // Comparing against the displayed label means a closed row only shows a toast and
            // never reaches the callback.
            if (holder.tvGameStatus.getText().equals("Bet Close")) {
                Toast.makeText(mContext, "Betting is colsed for today", Toast.LENGTH_SHORT).show();
            } else {
                gameDateClick.onGameDateClick(bettingDates);
            }
        });
        // The divider is hidden only below the last item
        if (position == (bettingDatesArrayList.size() - 1)) {
            holder.view.setVisibility(View.GONE);
        } else {
            // Setting VISIBLE again matters because a reused holder may still carry GONE from when
            // it showed the last row.
            holder.view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return bettingDatesArrayList.size();
    }

    public class DataHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_game_date)
        TextView tvGameDate;
        @BindView(R.id.view)
        View view;
        @BindView(R.id.tv_game_day)
        TextView tvGameDay;
        @BindView(R.id.tv_game_status)
        TextView tvGameStatus;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface GameDateClick {
        void onGameDateClick(BettingDates bettingDates);
    }
}
