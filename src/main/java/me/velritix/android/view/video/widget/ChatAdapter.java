/*
 * Feeds chat messages to a RecyclerView: setMessages replaces the adapter-owned list and redraws,
 * onCreateViewHolder inflates a row, and each ViewHolder picks its text from the message type when
 * bound.
 */
package me.velritix.android.view.video.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.velritix.android.R;
import me.velritix.android.model.ChatMessage;

/**
 * Chat messages of a finished live video, one row each: the nickname and the text, or for an
 * event message a line that says what happened.
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ViewHolder> {

    /**
     * Owned by the adapter; callers' lists are copied in rather than kept.
     */
    private final ArrayList<ChatMessage> messages = new ArrayList<>();

    /**
     * null clears the list.
     */
    public void setMessages(@Nullable List<ChatMessage> messages) {
        // Clearing first makes this a full replace, not an append.
        this.messages.clear();
        if (messages != null) this.messages.addAll(messages);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_chat_message, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setData(messages.get(position));
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvNickname;
        private TextView tvText;

        public ViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder, not on every bind.
            tvNickname = itemView.findViewById(R.id.tv_chat_nickname);
            tvText = itemView.findViewById(R.id.tv_chat_text);
        }

        public void setData(ChatMessage message) {
            Context context = itemView.getContext();
            String type = message.getMessageType();
            String event = null;

            // The constant is on the left of equals, so a null type matches no case and the row
            // shows as a plain message; for example TYPE_EVENT_JOINED formats the message's
            // nickname into the joined string, while started and finished take no argument.
            if (ChatMessage.TYPE_EVENT_JOINED.equals(type))
                event = context.getString(R.string.chat_event_joined, message.getNickname());
            else if (ChatMessage.TYPE_EVENT_LEFT.equals(type))
                event = context.getString(R.string.chat_event_left, message.getNickname());
            else if (ChatMessage.TYPE_EVENT_STARTED.equals(type))
                event = context.getString(R.string.chat_event_started);
            else if (ChatMessage.TYPE_EVENT_FINISHED.equals(type))
                event = context.getString(R.string.chat_event_finished);

            // An event row has no nickname column; its line names the user itself.
            if (event != null) {
                tvNickname.setVisibility(View.GONE);
                tvText.setText(event);
            } else {
                // Visibility is reset here because holders are recycled: one that last showed an
                // event still has its nickname hidden.
                tvNickname.setVisibility(View.VISIBLE);
                tvNickname.setText(message.getNickname());
                // A voice message shows a fixed label instead of its text; any other type shows
                // the text as is.
                tvText.setText(ChatMessage.TYPE_VOICE.equals(type)
                    ? context.getString(R.string.chat_voice_message) : message.getText());
            }
        }
    }
}
