package dormerix.particles;

import dormerix.graphic2d.Graphic2D;

/**
 * Draws a 2D effect as a flat square centred on its point, fading out over its life.
 */
public class CGParticlePlanarObject
{
	void Render(CGDynamicObj obj, float fGlobalScale)
	{
		float fHalf = 0.5f * obj.m_fSize * fGlobalScale;
		Graphic2D.SetDrawColor(1.0f, 1.0f, 1.0f, 1.0f - (float) obj.m_nTime / obj.m_nLifeTime);
		Graphic2D.DrawRegion(obj.m_Texture, obj.m_fX - fHalf, obj.m_fY - fHalf, 0.0f, 0.0f, obj.m_fX + fHalf,
				obj.m_fY + fHalf, 1.0f, 1.0f);
		Graphic2D.SetDrawColor(1.0f, 1.0f, 1.0f, 1.0f);
	}
}
