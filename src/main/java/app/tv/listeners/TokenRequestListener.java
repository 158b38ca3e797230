/*
 * Completion callback for a Firebase instance-ID request on the login screen's first step
 * fragment. If the task succeeded and produced a non-null token, it sends that token through the
 * fragment's ApiRepository to create a TV token. TokenResponseHandler handles the response and
 * ErrorLogger prints any error. A failed task or a missing token ends silently, and a null
 * networkManager throws UninitializedPropertyAccessException.
 */
package app.tv.listeners;

import app.network.ApiRepository;

import com.melnetec.vpn.tv.activity.LoginActivity.FirstStepFragment;

import kotlin.jvm.internal.Intrinsics;

public final class TokenRequestListener implements com.google.android.gms.tasks.OnCompleteListener<com.google.firebase.iid.InstanceIdResult> {
    /**
     * Despite its name, this field holds the fragment, not an activity.
     */
    public final FirstStepFragment activity;

    public TokenRequestListener(FirstStepFragment firstStepFragment) {
        this.activity = firstStepFragment;
    }

    @Override
    public final void onComplete(com.google.android.gms.tasks.Task<com.google.firebase.iid.InstanceIdResult> task) {
        FirstStepFragment firstStepFragment = this.activity;
        Intrinsics.checkNotNullParameter(firstStepFragment, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        if (task.isSuccessful()) {
            com.google.firebase.iid.InstanceIdResult result = (com.google.firebase.iid.InstanceIdResult) task.getResult();
            if (result != null) {
                String token = result.getToken();
                if (token != null) {
                    ApiRepository apiRepository = firstStepFragment.networkManager;
                    if (apiRepository == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mNetworkManager");
                        throw null;
                    }
                    apiRepository.createTvToken(token).subscribe(new TokenResponseHandler(firstStepFragment), ErrorLogger.INSTANCE);
                }
            }
        }
    }
}
