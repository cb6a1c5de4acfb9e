// Stand-in for the host's class.
package net.minecraft.client;

public final class Options {
    public final KeyMapping f_92085_ = new KeyMapping();
    public final KeyMapping f_92087_ = new KeyMapping();
    public final KeyMapping f_92089_ = new KeyMapping();
    public final KeyMapping f_92090_ = new KeyMapping();
    public final KeyMapping f_92095_ = new KeyMapping();
    public final KeyMapping f_92096_ = new KeyMapping();
    private CameraType cameraType = CameraType.FIRST_PERSON;

    public CameraType m_92176_() {
        return this.cameraType;
    }

    public void m_92157_(CameraType cameraType) {
        this.cameraType = cameraType;
    }
}
