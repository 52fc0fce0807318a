package dormerix.particles;

import dormerix.graphic2d.CGTexture;

import java.util.ArrayList;

/**
 * A running 2D effect: a texture at a point that lives for a while on one drawing layer. The
 * effects in play are stepped and drawn per layer by StepCurrentDynamics.
 */
public class CGDynamicObj
{
	private static ArrayList<CGDynamicObj> m_arrCurrentDynamics = new ArrayList<CGDynamicObj>();

	/**
	 * Draws the effects
	 */
	private static CGParticlePlanarObject m_ParticlePlanarObject = null;

	/**
	 * Size in pixels of an effect of size 1
	 */
	private static float m_fGlobalScale = 1.0f;

	CGTexture m_Texture;
	float m_fX;
	float m_fY;
	float m_fSize;
	int m_nLayer;
	int m_nLifeTime;
	int m_nTime = 0;

	/**
	 * Starts an effect: the texture at (x, y), fSize times the global scale across, drawn on the
	 * layer for nLifeTimeInMs.
	 */
	public CGDynamicObj(CGTexture texture, float x, float y, float fSize, int nLayer, int nLifeTimeInMs)
	{
		m_Texture = texture;
		m_fX = x;
		m_fY = y;
		m_fSize = fSize;
		m_nLayer = nLayer;
		m_nLifeTime = nLifeTimeInMs;
		m_arrCurrentDynamics.add(this);
	}

	public static void Initialize()
	{
		m_arrCurrentDynamics.clear();
		m_ParticlePlanarObject = null;
		m_fGlobalScale = 1.0f;
	}

	public static void SetParticlePlanarObject(CGParticlePlanarObject particlePlanarObject)
	{
		m_ParticlePlanarObject = particlePlanarObject;
	}

	public static void SetGlobalScale(float fScale)
	{
		m_fGlobalScale = fScale;
	}

	/**
	 * Advances the effects of the layer by the time, drops those that ended and draws the rest.
	 */
	public static void StepCurrentDynamics(int nDeltaTimeInMs, int nLayer)
	{
		for (int i = m_arrCurrentDynamics.size() - 1; i >= 0; i--)
		{
			CGDynamicObj obj = m_arrCurrentDynamics.get(i);
			if (obj.m_nLayer != nLayer)
			{
				continue;
			}
			obj.m_nTime += nDeltaTimeInMs;
			if (obj.m_nTime >= obj.m_nLifeTime)
			{
				m_arrCurrentDynamics.remove(i);
			}
			else if (m_ParticlePlanarObject != null)
			{
				m_ParticlePlanarObject.Render(obj, m_fGlobalScale);
			}
		}
	}

	/**
	 * Ends every effect.
	 */
	public static void ClearCurrentDynamics()
	{
		m_arrCurrentDynamics.clear();
	}
}
