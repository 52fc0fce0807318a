/*
 * A slider control that draws a track texture stretched over its bounds and a thumb texture
 * centred on the track's middle height. The thumb's horizontal position comes from a stored value
 * that scales the track width left between two insets. update picks a sprite-grid frame from the
 * control's accumulated lifetime, and draw uses that frame to choose the track's texture region.
 * While the owning screen plays an in, idle or out animation that has translate tracks, draw moves
 * the control to the track position. loadFrom reads the ID, bounds, two texture records and then
 * the animation data, in that fixed order.
 */
package dormerix.core_gui;

import dormerix.core.Log;
import dormerix.core.Utils;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;

import java.io.DataInputStream;

public class UISlider extends UIControll {
    protected float m_fLeftOffset;
    protected float m_fRightOffset;

    /**
     * Index 0 is the track, drawn over the full bounds; index 1 is the thumb, drawn at thumbWidth
     * by thumbHeight.
     */
    protected CGTexture[] textures = new CGTexture[2];
    /**
     * Entries pair with textures by index; update reads entry 1 while selected and entry 0
     * otherwise, but draw takes the grid from entry 0.
     */
    protected AnimationData[] animData = { new AnimationData(), new AnimationData() };

    protected int m_nCurrentAnimationFrame = 0;

    /**
     * Thumb size is in layout units and is multiplied by the screen scale in draw;
     * changeSelectedTextures overwrites it with the texture's own size.
     */
    public float thumbWidth = 1.0f;
    public float thumbHeight = 1.0f;

    public UISlider() {
        m_nType = 3;
    }

    public UISlider(int l, int t, int w, int h, int bID) {
        m_nType = 3;
    }

    public UISlider(int l, int t, int w, int h, CGTexture NormalTexture, CGTexture SelectTexture, int bID) {
        m_nType = 3;
        controllID = bID;
        top = t;
        left = l;
        width = w;
        height = h;
        textures = new CGTexture[2];
        if (NormalTexture != null) {
            textures[0] = NormalTexture;
        }
        if (SelectTexture != null) {
            // Besides storing the thumb, this resets thumbWidth and thumbHeight to the texture's
            // dimensions.
            changeSelectedTextures(SelectTexture);
        }

        this.isSelected = false;
        this.isVisible = true;
        this.isActive = true;
    }

    public UISlider(int l, int t, int w, int h, String csNormalTexture, String csSelectTexture, int bID) {
        m_nType = 3;
        textures = new CGTexture[2];

        textures[0] = TextureManager.CreateFilteredTexture(csNormalTexture);

        changeSelectedTextures(TextureManager.CreateFilteredTexture(csSelectTexture));

        top = t;
        left = l;
        width = w;
        height = h;
        controllID = bID;
        isSelected = false;
        isChecked = false;
        isVisible = true;
        isActive = true;
    }

    /**
     * Insets shorten the thumb's travel at each end, in layout units. With width 200, insets 10
     * and 10 and value 0.5, the thumb centre lands at left + 10 + 180 * 0.5 = left + 100.
     */
    public void setLeftRightOffsets(float l, float r) {
        m_fLeftOffset = l;
        m_fRightOffset = r;
    }

    public void SetThumbSize(float width, float height) {
        this.thumbWidth = width;
        this.thumbHeight = height;
    }

    public void changeNormalTextures(CGTexture NormalTexture) {
        textures[0] = NormalTexture;
    }

    /**
     * The texture is dereferenced for its size, so it must be non-null here.
     */
    public void changeSelectedTextures(CGTexture texture) {
        textures[1] = texture;

        thumbWidth = texture.GetWidth();
        thumbHeight = texture.GetHeight();
    }

    /**
     * Unlike changeSelectedTextures, this keeps the current thumb size.
     */
    public void setTextures(CGTexture NormalTexture, CGTexture SelectTexture) {
        textures[0] = NormalTexture;
        textures[1] = SelectTexture;
    }

    public void setTextures(String csNormalTexture, String csSelectTexture) {
        textures[0] = TextureManager.CreateFilteredTexture(csNormalTexture);
        textures[1] = TextureManager.CreateFilteredTexture(csSelectTexture);
    }

    public AnimationData getAnimationData(int index) {
        return animData[index];
    }

    private float m_Value = 0.0f;

    /**
     * m_Value alone positions the thumb in draw; the same number is also handed to
     * SetTouchWidthPercent.
     */
    public void setValue(float f) {
        m_Value = f;
        SetTouchWidthPercent(f);
    }

    /**
     * The result comes from GetTouchWidthPercent, not from m_Value.
     */
    public float getValue() {
        return GetTouchWidthPercent();
    }

    @Override
    public void draw() {
        if (!isVisible) {
            return;
        }

        int nIndex = 0;

        // Positions are scaled by m_fScreenScale first, then shifted by these per-layout offsets.
        float fScreenOffsetX = ownScreen.GetOffsetXForLayout(this.m_nLayout);
        float fScreenOffsetY = ownScreen.GetOffsetYForLayout(this.m_nLayout);

        if (textures[nIndex] != null) {
            // A slider built in code, without loadFrom, has no animation tracks and keeps its place.
            boolean bAnimated = m_AnimationTranslateX[ownScreen.m_nCurrentAnimation] != null;
            if (bAnimated && ownScreen.m_nCurrentAnimation == UIScreen.eAnimation_In) {
                // Frames run at 33.33 ms each, about 30 per second: 500 ms gives frame 15. The in
                // and out branches index the track directly, without wrapping.
                int nFrame = (int) (ownScreen.m_nCurrentAnimationTime / 33.33f);

                this.left = this.m_AnimationTranslateX[ownScreen.m_nCurrentAnimation].m_arrValues[nFrame];
                this.top = this.m_AnimationTranslateY[ownScreen.m_nCurrentAnimation].m_arrValues[nFrame];
            } else if (bAnimated && ownScreen.m_nCurrentAnimation == UIScreen.eAnimation_Idle) {
                // Idle loops over the track's length: a last key at 1000 ms gives 31 frames, so
                // 1200 ms maps to frame 36 % 31 = 5.
                int nMaxTime = (int) (this.m_AnimationTranslateX[ownScreen.m_nCurrentAnimation].m_nLastKeyTimeInMs / 33.33f) + 1;
                int nFrame = (int) (ownScreen.m_nCurrentAnimationTime / 33.33f);
                nFrame = nFrame % nMaxTime;

                this.left = this.m_AnimationTranslateX[ownScreen.m_nCurrentAnimation].m_arrValues[nFrame];
                this.top = this.m_AnimationTranslateY[ownScreen.m_nCurrentAnimation].m_arrValues[nFrame];
            }

            if (bAnimated && ownScreen.m_nCurrentAnimation == UIScreen.eAnimation_Out) {
                int nFrame = (int) (ownScreen.m_nCurrentAnimationTime / 33.33f);

                this.left = this.m_AnimationTranslateX[ownScreen.m_nCurrentAnimation].m_arrValues[nFrame];
                this.top = this.m_AnimationTranslateY[ownScreen.m_nCurrentAnimation].m_arrValues[nFrame];
            }

            // Without loadFrom, animData holds one frame per texture.
            if (animData[nIndex].m_nSize > 1) {
                // Frames are laid out row by row. With a 4 by 2 grid, frame 5 gives nX 1 and nY 1,
                // so the UV region runs from (0.25, 0.5) to (0.5, 1.0).
                int nX = m_nCurrentAnimationFrame % animData[nIndex].m_nGridSizeX;
                int nY = m_nCurrentAnimationFrame / animData[nIndex].m_nGridSizeX;
                float u1 = (float) nX / animData[nIndex].m_nGridSizeX;
                float v1 = (float) nY / animData[nIndex].m_nGridSizeY;
                float u2 = u1 + 1.0f / animData[nIndex].m_nGridSizeX;
                float v2 = v1 + 1.0f / animData[nIndex].m_nGridSizeY;

                Graphic2D.DrawRegion(textures[nIndex],
                        (left * UIScreen.m_fScreenScale + fScreenOffsetX), (top * UIScreen.m_fScreenScale + fScreenOffsetY),
                        u1, v1, ((left + width) * UIScreen.m_fScreenScale + fScreenOffsetX), ((top + height) * UIScreen.m_fScreenScale + fScreenOffsetY),
                        u2, v2);
            } else {
                // A single frame maps the whole texture, from UV 0 to 1.
                Graphic2D.DrawRegion(textures[nIndex],
                        fScreenOffsetX + left * UIScreen.m_fScreenScale, fScreenOffsetY + top * UIScreen.m_fScreenScale, 0.0f, 0.0f,
                        fScreenOffsetX + (left + width) * UIScreen.m_fScreenScale, fScreenOffsetY + (top + height) * UIScreen.m_fScreenScale, 1.0f, 1.0f);
            }
        }

        if (textures[1] != null) {
            float fSizeX = UIScreen.m_fScreenScale * thumbWidth;
            float fSizeY = UIScreen.m_fScreenScale * thumbHeight;

            // The thumb centre is measured from the left inset across the remaining width, scaled
            // by m_Value.
            float x = fScreenOffsetX + (left + m_fLeftOffset + (width - m_fLeftOffset - m_fRightOffset) * m_Value) * UIScreen.m_fScreenScale;
            float y = fScreenOffsetY + (top + height / 2.0f) * UIScreen.m_fScreenScale;

            // The rectangle is centred on (x, y), so half the scaled thumb size is subtracted on
            // each side.
            Graphic2D.DrawRegion(textures[1], x - fSizeX / 2, y - fSizeY / 2, 0.0f,
                    0.0f, x + fSizeX / 2, y + fSizeY / 2, 1.0f, 1.0f);
        }
    }

    @Override
    public void update(int nDeltaTimeInMs) {
        super.update(nDeltaTimeInMs);

        if (!isVisible) {
            return;
        }

        // Resetting the frame on each update keeps inactive controls, and controls with a single
        // frame, on frame 0.
        m_nCurrentAnimationFrame = 0;

        m_nLifeTime += nDeltaTimeInMs;

        if (isActive) {
            if (isSelected) {
                if (animData[1].m_nSize > 1) {
                    // The frame comes from total lifetime divided by frame time, wrapped by frame
                    // count: lifetime 250, frame time 100 and size 2 give 2 % 2 = 0.
                    m_nCurrentAnimationFrame = m_nLifeTime / animData[1].m_nFrameTime;
                    m_nCurrentAnimationFrame %= animData[1].m_nSize;
                }
            } else {
                if (animData[0].m_nSize > 1) {
                    m_nCurrentAnimationFrame = m_nLifeTime / animData[0].m_nFrameTime;
                    m_nCurrentAnimationFrame %= animData[0].m_nSize;
                }
            }
        }
    }

    @Override
    public boolean loadFrom(DataInputStream dis) {
        try {
            controllID = dis.readInt();
            // Bounds are stored as floats in the stream and truncated to int.
            left = (int) dis.readFloat();
            top = (int) dis.readFloat();
            width = (int) dis.readFloat();
            height = (int) dis.readFloat();

            String szTextureName;
            // Two records follow, normal first and then selected; each holds a name, then frame
            // count, grid X, grid Y and frame time.
            for (int i = 0; i < 2; i++) {
                szTextureName = Utils.importString(dis);

                // An empty name leaves the existing texture in place; a non-empty name is looked
                // up under "/menu/".
                if (szTextureName.length() > 0) {
                    textures[i] = TextureManager.CreateFilteredTexture("/menu/" + szTextureName);
                }

                animData[i] = new AnimationData();
                // Read frame count and grid size
                animData[i].m_nSize = dis.readInt();
                animData[i].m_nGridSizeX = dis.readInt();
                animData[i].m_nGridSizeY = dis.readInt();
                // Frame time
                animData[i].m_nFrameTime = dis.readInt();
            }

            // The remaining stream is read by loadAnimations, so the stream layout must follow
            // this exact order.
            loadAnimations(dis);

            return true;
        } catch (Exception e) {
            Log.DEBUG_LOG(16, "UISlider loading error!!!");
            return false;
        }
    }
}
