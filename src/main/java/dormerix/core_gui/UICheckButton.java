/*
 * A two-state check box: isChecked picks which of its two textures draw shows. loadFrom reads its
 * layout record in a fixed order: header, unchecked texture, checked texture, then the In, Idle
 * and Out animations.
 */
package dormerix.core_gui;

import dormerix.core.Log;
import dormerix.graphic2d.CGTexture;

import java.io.DataInputStream;

/**
 * Check box: textures[0] unchecked, textures[1] checked. A press toggles it before the screen's
 * onTouchDownAction reads it.
 */
public class UICheckButton extends UIControll
{
	protected CGTexture[] textures = new CGTexture[2];
	protected AnimationData[] animData = { new AnimationData(), new AnimationData() };

	public UICheckButton()
	{
		// 4 is the check button kind in the layout file, the number UIScreen.loadControll maps to
		// this class.
		m_nType = 4;
	}

	public void setCheck(boolean bChecked)
	{
		isChecked = bChecked;
	}

	public boolean getCheck()
	{
		return isChecked;
	}

	public void toggle()
	{
		isChecked = !isChecked;
	}

	@Override
	public void update(int nDeltaTimeInMs)
	{
		// getAnimationFrame divides this clock by the frame time to pick the texture frame.
		m_nLifeTime += nDeltaTimeInMs;
	}

	@Override
	public void draw()
	{
		if (!isVisible)
			return;

		// Runs before drawTexture so that left and top come from the screen's current animation
		// frame.
		readAnimation();

		int nIndex = isChecked ? 1 : 0;
		drawTexture(textures[nIndex], animData[nIndex], getAnimationFrame(animData[nIndex]));
	}

	@Override
	public boolean loadFrom(DataInputStream dis)
	{
		try
		{
			loadHeader(dis);
			for (int i = 0; i < 2; i++)
				textures[i] = loadTexture(dis, animData[i]);
			loadAnimations(dis);
			return true;
		}
		catch (Exception e)
		{
			// A short or malformed record lands here; loadControll then returns null and loading
			// stops.
			Log.DEBUG_LOG(16, "UICheckButton loading error!!!");
			return false;
		}
	}
}
