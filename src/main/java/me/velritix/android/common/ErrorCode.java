package me.velritix.android.common;

public interface ErrorCode {
	/**
	 * Compared as plain ints, so hex 0x02000002 and decimal 33554434 are the same code.
	 */
	int INVALID_SESSION = 0x02000002; // エラー 33554434 無効なセッション
	int NO_VIDEO = 0x05000001; // エラー 83886081 ビデオが存在しません
}
