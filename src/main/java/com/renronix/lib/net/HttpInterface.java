/*
 * Screen-side hooks; OkGoCallback uses them to show and hide the loading view and to show failure
 * toasts.
 */
package com.renronix.lib.net;

import androidx.annotation.NonNull;

public interface HttpInterface {

	void showLoadingView();
	void hideLoadingView();
	void notifyDialog(@NonNull String notify);
	void showSuccessToast(@NonNull String message);
	void showFailToast(@NonNull String message);
	 
}
