/*
 * Lists the calls the presenter makes on the player screen: one initThreads to build the list,
 * then per-content setters for media, profile, counts, title and chat, or showTextThread for text
 * content.
 */
package me.velritix.android.view.video;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import io.realm.RealmResults;

import java.util.ArrayList;

import me.velritix.android.common.mvp.MvpView;
import me.velritix.android.model.ChatMessage;
import me.velritix.android.model.ThreadInfo;
import me.velritix.android.model.VideoInfo;

public interface PlayerView extends MvpView {
    void initThreads(@NonNull VideoInfo v, RealmResults<ThreadInfo> list);

    void setVideo(int status, String channel);
    void setClipText(String text);

    void setProfileImage(long uid);
    void setViewCount(long viewCount);
    void setNickname(String text);
    void setElapsedTime(String time);
    void setTitle(String text);

    /**
     * Null clears the chat. The presenter passes null for threads, for failed chat loads and for
     * videos without chat.
     */
    void setChatData(@Nullable ArrayList<ChatMessage> list);

    void showTextThread(String title, String channel);

    void showLoadingFail();
}
