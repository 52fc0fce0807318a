/*
 * Converts world coordinates to screen quads and draws them through Graphic2D. Each draw subtracts
 * the camera position held in CGEngine, multiplies by CGEngine.m_fEngineScale and adds the
 * letterbox offsets that CGEngine.Load1 copies into this class, so Load1 must run first for
 * drawing to line up. RenderTexture draws a centred texture that can be rotated and scaled.
 * RenderWorldObject draws an object from its top-left corner, culls it against the screen, and
 * picks a texture region for animation frames and mirroring.
 */
package dormerix.project_gameplay;

import dormerix.core.ApplicationData;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;

public class CGEngineRenderer {
		
	public static float m_fScreenOffsetX = 0.0f;
	public static float m_fScreenOffsetY = 0.0f;
	
	public static void Init() { 
	}
	
	


	/**
	 * Draws unrotated at natural size, with angle 0 and scale 1.
	 */
	public static void RenderTexture(CGTexture t, float posX, float posY, float sizeX, float sizeY) {
		RenderTexture(t, posX, posY, sizeX, sizeY, 0.0f, 1.0f);
	}

	
	/**
	 * posX and posY give the centre; e.g. with scale 1.5, offset 40, camera 0, posX 100, sizeX 64
	 * and fScale 1, the centre is at 190 and the edges at 142 and 238. The full texture from (0,0)
	 * to (1,1) is used, and fAngle is passed through.
	 */
	public static void RenderTexture(CGTexture t, float posX, float posY, float sizeX, float sizeY, float fAngle, float fScale) { 
		float fCenterX = CGEngineRenderer.m_fScreenOffsetX + (posX - CGEngine.m_fCameraX) * CGEngine.m_fEngineScale;
		 
		float fCenterY = CGEngineRenderer.m_fScreenOffsetY + (posY - CGEngine.m_fCameraY) * CGEngine.m_fEngineScale; 
		Graphic2D.DrawRegion(
				t, 
				fCenterX - 0.5f * sizeX * fScale* CGEngine.m_fEngineScale, 
				fCenterY - 0.5f * sizeY * fScale* CGEngine.m_fEngineScale,
				0, 
				0, 
				fCenterX + 0.5f * sizeX *fScale* CGEngine.m_fEngineScale, 
				fCenterY + 0.5f * sizeY *fScale* CGEngine.m_fEngineScale,
				1.0f, 
				1.0f, 
				fAngle); 
	} 
	

	public static void RenderWorldObject(WorldObject w) {
		// Only the first texture slot is drawn, and an object without one is skipped.
		CGTexture t = w.m_Texture[0]; 
		if (t==null) return;
		
		
		float fScaleX = CGEngine.m_fEngineScale; 
		float fScaleY = CGEngine.m_fEngineScale;
		
		// WorldObject.m_fRenderOffsetX is shared by all objects and shifts X only; Y has no
		// matching offset.
		float fX =  w.m_fX + WorldObject.m_fRenderOffsetX - CGEngine.m_fCameraX;
		float fY =  w.m_fY - CGEngine.m_fCameraY; 
		
		// skip objects outside the screen
		float fF = CGEngineRenderer.m_fScreenOffsetX + fX * fScaleX;
		// Each test rejects an object only when it lies wholly past one screen edge, so partly
		// visible objects are still drawn.
		if(fF>ApplicationData.screenWidth) return;
		if(CGEngineRenderer.m_fScreenOffsetX + (w.m_fW + fX) * fScaleX < 0.0f) return;
		fF = CGEngineRenderer.m_fScreenOffsetY + fY * fScaleY;
		if(fF>ApplicationData.screenHeight) return;
		if(CGEngineRenderer.m_fScreenOffsetY + (w.m_fH + fY) * fScaleY < 0.0f) return;
		
		// An animation size of 1 or less draws the whole texture.
		if(w.m_nAnimSize<=1){ 
			// m_nMirror swaps the texture bounds: 1 swaps U, 2 swaps V, 3 swaps both, and any other
			// value draws the texture unchanged.
			if (w.m_nMirror == 1){ 
				Graphic2D.DrawRegion(t, CGEngineRenderer.m_fScreenOffsetX + fX * fScaleX, CGEngineRenderer.m_fScreenOffsetY + fY * fScaleY, 1.0f, 0.0f, CGEngineRenderer.m_fScreenOffsetX + (w.m_fW + fX) * fScaleX, CGEngineRenderer.m_fScreenOffsetY+ (w.m_fH+fY) *fScaleY, 0.0f, 1.0f);			
			}
			else if (w.m_nMirror == 2){ 
				Graphic2D.DrawRegion(t, CGEngineRenderer.m_fScreenOffsetX + fX * fScaleX, CGEngineRenderer.m_fScreenOffsetY  + fY * fScaleY, 0.0f, 1.0f, CGEngineRenderer.m_fScreenOffsetX  + (w.m_fW + fX) * fScaleX, CGEngineRenderer.m_fScreenOffsetY + (w.m_fH+fY) *fScaleY, 1.0f, 0.0f);			
			}
			else if (w.m_nMirror == 3) { 
				Graphic2D.DrawRegion(t, CGEngineRenderer.m_fScreenOffsetX + fX * fScaleX, CGEngineRenderer.m_fScreenOffsetY + fY * fScaleY, 1.0f, 1.0f, CGEngineRenderer.m_fScreenOffsetX + (w.m_fW + fX) * CGEngine.m_fEngineScale, CGEngineRenderer.m_fScreenOffsetY + (w.m_fH + fY) * CGEngine.m_fEngineScale, 0.0f, 0.0f);			
			}
			else {
				Graphic2D.DrawRegion(t, CGEngineRenderer.m_fScreenOffsetX + fX * fScaleX, CGEngineRenderer.m_fScreenOffsetY + fY * fScaleY, 0.0f, 0.0f, CGEngineRenderer.m_fScreenOffsetX + (w.m_fW + fX) * fScaleX, CGEngineRenderer.m_fScreenOffsetY + (w.m_fH + fY) * fScaleY, 1.0f, 1.0f);			 
			}	
		}
		else {
			float uvmin_x = 0.0f;
			float uvmin_y = 0.0f;
			float uvmax_x = 1.0f;
			float uvmax_y = 1.0f;
			
			if (w.m_nAnimSize>1){
				int nCurrentFrame = w.m_nCurrentFrame;
				// Frames are laid out row by row in an m_nAnimGridX by m_nAnimGridY sheet; e.g. a
				// 4x2 grid and frame 5 give column 1 and row 1, so U runs from 0.25 to 0.5 and V
				// from 0.5 to 1.0.
				int nX = nCurrentFrame % w.m_nAnimGridX;
				int nY = nCurrentFrame / w.m_nAnimGridX;
				uvmin_x = (float)nX/w.m_nAnimGridX;
				uvmin_y = (float)nY/w.m_nAnimGridY;
				uvmax_x = uvmin_x + 1.0f/w.m_nAnimGridX;
				uvmax_y = uvmin_y + 1.0f/w.m_nAnimGridY;
			}
			
			// Mirrors as in the single-frame case, but swaps the frame's own bounds so the flip
			// stays within the frame.
			if (w.m_nMirror == 1){
				Graphic2D.DrawRegion(t, CGEngineRenderer.m_fScreenOffsetX + fX * fScaleX, CGEngineRenderer.m_fScreenOffsetY + fY * fScaleY, uvmax_x, uvmin_y, CGEngineRenderer.m_fScreenOffsetX + (w.m_fW + fX) * fScaleX, CGEngineRenderer.m_fScreenOffsetY + (w.m_fH+fY) *fScaleY, uvmin_x, uvmax_y);
			}
			
			else if (w.m_nMirror == 2){
				Graphic2D.DrawRegion(t, CGEngineRenderer.m_fScreenOffsetX + fX * fScaleX, CGEngineRenderer.m_fScreenOffsetY + fY * fScaleY, uvmin_x, uvmax_y, CGEngineRenderer.m_fScreenOffsetX + (w.m_fW + fX) * fScaleX, CGEngineRenderer.m_fScreenOffsetY + (w.m_fH+fY) *fScaleY, uvmax_x, uvmin_y);
			}
			
			else if (w.m_nMirror == 3){
				Graphic2D.DrawRegion(t, CGEngineRenderer.m_fScreenOffsetX + fX * fScaleX, CGEngineRenderer.m_fScreenOffsetY + fY * fScaleY, uvmax_x, uvmax_y, CGEngineRenderer.m_fScreenOffsetX + (w.m_fW + fX) * fScaleX, CGEngineRenderer.m_fScreenOffsetY + (w.m_fH+fY) *fScaleY, uvmin_x, uvmin_y);
			}
			else {
				Graphic2D.DrawRegion(t, CGEngineRenderer.m_fScreenOffsetX + fX * fScaleX, CGEngineRenderer.m_fScreenOffsetY + fY * fScaleY, uvmin_x, uvmin_y, CGEngineRenderer.m_fScreenOffsetX + (w.m_fW + fX) * fScaleX, CGEngineRenderer.m_fScreenOffsetY + (w.m_fH+fY) *fScaleY, uvmax_x, uvmax_y);
			}	
		}
	} 
		
}
