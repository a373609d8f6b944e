/*
 * Shows users as compact rows of the bottom_profile layout: a Picasso-loaded profile picture, a
 * text view holding the user id, and a dot whose colour reflects the online flag. Tapping the
 * picture opens UserProfileActivity for the id currently in that row's text view.
 */
package com.example.user.yesca.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.user.yesca.Activities.UserProfileActivity;
import com.example.user.yesca.Model.User;
import com.example.user.yesca.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class dashboardAdapter extends RecyclerView.Adapter<dashboardAdapter.MyViewHolder> {

    public Toolbar toolbar;
    private Context context;
    private List<User> userList;

    public dashboardAdapter(Context context, List<User> userList) {
        this.context = context;
        this.userList = userList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bottom_profile, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        User current = userList.get(position);
        holder.id.setText(current.getId());
        Picasso.with(context).load(current.getProfileUrl()).placeholder(R.drawable.default_user).into(holder.imgProfile);
        // Compares with the literal first, so a null online value skips both branches instead of
        // throwing. "1" gives a green dot and "0" a yellow one. Any other value leaves the dot's
        // background as it already is, which on a recycled row is the previous user's colour.
        String dot=current.getOnline();
        if ("1".equals(dot))
        {
            holder.dot.setBackgroundResource(R.drawable.green_dot);
        }
        else if ("0".equals(dot))
        {
            holder.dot.setBackgroundResource(R.drawable.yellow_dot);
        }
    }


    @Override
    public int getItemCount() {
        return userList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        TextView id;
        RelativeLayout dot;
        ImageView imgProfile;

        public MyViewHolder(View itemView) {
            super(itemView);
            id = (TextView) itemView.findViewById(R.id.id);
            imgProfile = (ImageView) itemView.findViewById(R.id.imgProfile);
            dot = (RelativeLayout) itemView.findViewById(R.id.dot);
            // Set once per holder rather than per bind; it reads the id text when tapped, so it
            // opens whichever user the row shows now. FLAG_ACTIVITY_NEW_TASK lets the activity
            // start from a non-Activity context.
            imgProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String uid = id.getText().toString();
                    Intent i = new Intent(context,
                            UserProfileActivity.class);
                    i.putExtra("uid", uid);

                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context
                            .startActivity(i);

                }
            });
        }
    }
}
