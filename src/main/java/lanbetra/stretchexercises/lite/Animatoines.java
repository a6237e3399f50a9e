package lanbetra.stretchexercises.lite;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Horizontal slides for the ViewFlipper, relative to the parent's width: a frame comes in from
 * one side to 0 and the old frame goes out from 0 to the other side.
 */
public class Animatoines {
	public static Animation inFromRightAnimation() {
		return slide(1.0f, 0.0f);
	}

	public static Animation outToLeftAnimation() {
		return slide(0.0f, -1.0f);
	}

	public static Animation inFromLeftAnimation() {
		return slide(-1.0f, 0.0f);
	}

	public static Animation outToRightAnimation() {
		return slide(0.0f, 1.0f);
	}

	private static Animation slide(float fromX, float toX) {
		Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, fromX,
				Animation.RELATIVE_TO_PARENT, toX, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		animation.setDuration(300);
		return animation;
	}
}
