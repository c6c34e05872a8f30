/*
 * A chat message record mapped to and from the Firebase database. Lombok generates the accessors
 * and constructors, and @IgnoreExtraProperties makes reads skip stored keys this class does not
 * declare.
 */
package me.velritix.android.model;

import com.google.firebase.database.IgnoreExtraProperties;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
@IgnoreExtraProperties
public class ChatMessage {

    /**
     * These are the exact strings stored in messageType, and some differ from their constant
     * names: TYPE_EVENT_JOINED stores "eventEnter" and TYPE_EVENT_LEFT stores "eventLeave".
     */
    public static final String TYPE_TEXT = "text";
    public static final String TYPE_VOICE = "voice";
    public static final String TYPE_EVENT_JOINED = "eventEnter";
    public static final String TYPE_EVENT_LEFT = "eventLeave";
    public static final String TYPE_EVENT_STARTED = "eventStart";
    public static final String TYPE_EVENT_FINISHED = "eventFinish";

    private long createdAt;
    private String messageType;
    private String nickname;
    private String userId;
    private String text;
    /**
     * Mapped as a nested object using ChatAttachment's own fields and rules.
     */
    private ChatAttachment attachment;

}
