/*
 * Acts only when an InitActivity animation ends: it cancels pending jobs and queues an
 * InitActivityAltTask through runWhenResumed. Kind 1 checks that the activity is alive, cancels
 * loadJob and finishCallback, and queues task kind 1. Kind 0 only cancels finishCallback and
 * queues task kind 0. Other kinds act like 1 but queue task kind 2, which always starts the main
 * flow.
 */
package app.launch;

import kotlinx.coroutines.Job;

import android.animation.Animator;

import com.tools.web.hi.browser.ui.init.InitActivity;

public final class InitAnimatorListener implements Animator.AnimatorListener {
	
	public final Job finishCallback;
	public final InitActivity activity;
	public final int kind;
	
	/**
	 * The two-argument form fixes kind to 0, the branch without the liveness check.
	 */
	public InitAnimatorListener(Job finishCallback, InitActivity activity){
		this.kind = KIND_ON_ANIMATION_END_B;
		this.finishCallback = finishCallback;
		this.activity = activity;
	}
	
	public InitAnimatorListener(InitActivity activity, Job finishCallback, int kind){
		this.kind = kind;
		this.activity = activity;
		this.finishCallback = finishCallback;
	}
	
	
	@Override
	public final void onAnimationStart(Animator animator) {
	}
	
	@Override
	public final void onAnimationEnd(Animator animator) {
		InitActivity a = activity;
		switch(kind) {
			case KIND_ON_ANIMATION_END_A:
				if(!a.isDestroyedOrFinishing()) {
					Job j = a.loadJob;
					// Passing null cancels with the default cause; loadJob may be unset, hence the
					// null check.
					if(j != null) j.cancel((java.util.concurrent.CancellationException) null);
					
					finishCallback.cancel((java.util.concurrent.CancellationException) null);
					
					a.runWhenResumed(new InitActivityAltTask(a, 1));
				}
				break;
			case KIND_ON_ANIMATION_END_B:
				finishCallback.cancel((java.util.concurrent.CancellationException) null);
				
				// This branch runs even when the activity is destroyed or finishing, and it leaves
				// loadJob alone.
				a.runWhenResumed(new InitActivityAltTask(a, 0));
				break;
			default:
				if(!a.isDestroyedOrFinishing()) {
					Job j = a.loadJob;
					if(j != null) j.cancel((java.util.concurrent.CancellationException) null);
					
					finishCallback.cancel((java.util.concurrent.CancellationException) null);
					
					a.runWhenResumed(new InitActivityAltTask(a, 2));
				}
				break;
		}
	}
	
	@Override
	public final void onAnimationRepeat(Animator animator) {
	}
	
	@Override
	public final void onAnimationCancel(Animator animator) {
	}
	
	private final void noopStart(Animator n) {}
	private final void noopRepeat(Animator n) {}
	private final void noopCancel(Animator n) {}
	private final void noopStartWhenAlive(Animator n) {}
	private final void noopRepeatWhenAlive(Animator n) {}
	private final void noopCancelWhenAlive(Animator n) {}
	private final void noopStartOtherwise(Animator n) {}
	private final void noopRepeatOtherwise(Animator n) {}
	private final void noopCancelOtherwise(Animator n) {}
	
	private static final int KIND_ON_ANIMATION_END_A = 1;
	private static final int KIND_ON_ANIMATION_END_B = 0;
	
}
