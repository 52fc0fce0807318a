package dormerix.core_gui;

import dormerix.core.Log;
import dormerix.graphic2d.CGTexture;

import java.io.DataInputStream;

/**
 * Push button: textures[0] normal, textures[1] while pressed, textures[2] while inactive. The
 * screen calls onTouchUpAction with its id when a press on it is released over it.
 */
public class UIButton extends UIControll
{
	protected CGTexture[] textures = new CGTexture[3];
	protected AnimationData[] animData = { new AnimationData(), new AnimationData(), new AnimationData() };

	public UIButton()
	{
		m_nType = 0;
	}

	/**
	 * Null textures draw nothing, which leaves an invisible touch area.
	 */
	public void setTextures(CGTexture normalTexture, CGTexture selectedTexture, CGTexture inactiveTexture)
	{
		textures[0] = normalTexture;
		textures[1] = selectedTexture;
		textures[2] = inactiveTexture;
	}

	public boolean isPushedDown()
	{
		return isSelected;
	}

	@Override
	public void update(int nDeltaTimeInMs)
	{
		m_nLifeTime += nDeltaTimeInMs;
	}

	@Override
	public void draw()
	{
		if (!isVisible)
			return;

		readAnimation();

		int nIndex = !isActive ? 2 : (isSelected ? 1 : 0);
		drawTexture(textures[nIndex], animData[nIndex], getAnimationFrame(animData[nIndex]));
	}

	@Override
	public boolean loadFrom(DataInputStream dis)
	{
		try
		{
			loadHeader(dis);
			for (int i = 0; i < 3; i++)
				textures[i] = loadTexture(dis, animData[i]);
			loadAnimations(dis);
			return true;
		}
		catch (Exception e)
		{
			Log.DEBUG_LOG(16, "UIButton loading error!!!");
			return false;
		}
	}
}
