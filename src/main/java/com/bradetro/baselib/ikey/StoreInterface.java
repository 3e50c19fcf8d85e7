package com.bradetro.baselib.ikey;

/**
 * The app implements this and passes it to RustKeyHelper.initStoreInterface. Sessions and
 * identities are keyed by address, deviceId and groupId. containSession instead takes an int type,
 * and sender keys add distributionId. Prekeys and signed prekeys are looked up by integer id
 * alone. c_printf_log receives log text, and the meeting methods receive meeting events and
 * outgoing data.
 */
public interface StoreInterface {

    /**
     * 获取本地注册ID
     */
    public int getLocalRegistrationId();

    //region key agreement

    /**
     * 获取IdentityKey密钥对
     * @return IdentityKeyPair
     */
    public IdentityKeyPair getIdentityKeyPair();

    /**
     * 保存指定用户的identityKey
     * @param address 用户地址
     * @param deviceId 设备ID
     * @param groupId 群ID
     * @param identityKey identityKey
     * @return 是否保存
     */
    public boolean saveIdentity(String address, int deviceId, String groupId, byte[] identityKey);

    /**
     * 判断指定用户的identityKey是否可信
     * @param address 用户地址
     * @param deviceId 设备ID
     * @param groupId 群ID
     * @param senderIdentityKey 对方的identityKey
     * @return true：可信，false：不可信
     */
    public boolean isTrustedIdentity(String address, int deviceId, String groupId, byte[] senderIdentityKey);

    /**
     * 获取IdentityKey
     * @param address 用户地址
     * @param deviceId 设备ID
     * @param groupId 群ID
     * @return IdentityKey
     */
    public byte[] getIdentity(String address, int deviceId, String groupId);

    /**
     * 加载Session
     * @param address 用户地址
     * @param deviceId 设备ID
     * @param groupId 群ID
     * @return Session
     */
    public byte[] loadSession(String address, int deviceId, String groupId);

    /**
     * 判断Session是否存在
     * @param address 用户地址
     * @param deviceId 设备ID
     * @param type 类型
     * @return true：存在；false：不存在
     */
    public boolean containSession(String address, int deviceId, int type);

    /**
     * 保存Session
     * @param address 用户地址
     * @param deviceId 设备ID
     * @param groupId 群ID
     * @param session Session
     */
    public void storeSession(String address, int deviceId, String groupId, byte[] session);

    /**
     * 根据一次性密钥的id来删除一次性密钥
     * @param preKeyId 一次性密钥的id
     * @return true：删除成功，false：删除失败
     */
    public boolean removePreKey(int preKeyId);

    /**
     * 根据密钥ID来加载对应的一次性密钥
     * @param preKeyId PreKey密钥ID
     * @return PreKeyRecord
     */
    public PreKeyRecord loadPreKey(int preKeyId);

    /**
     * 根据密钥ID来加载签名过的一次性密钥。
     * @param preKeyId PreKey密钥ID
     * @return SignedPreKey
     */
    public SignedPreKey loadSignedPreKey(int preKeyId);

    // endregion

    // region GroupCipher

    /**
     * 获取SenderKey
     * @param groupId 群ID
     * @param address 对方用户地址
     * @param deviceId 设备ID
     * @param distributionId 当前用户本次群聊会使用的对称加密密钥的身份ID，uuid v4格式
     * @return byte[] 发送群的SenderKeyState
     */
    public byte[] getSenderKey(String groupId, String address, int deviceId, String distributionId);

    /**
     * 保存SenderKey
     * @param groupId 群ID
     * @param address 用户地址
     * @param deviceId 设备ID
     * @param distributionId 当前用户本次群聊会使用的对称加密密钥的身份ID，uuid v4格式
     * @param senderKeyState 发送群的SenderKeyState
     */
    public void storeSenderKey(String groupId, String address, int deviceId, String distributionId, byte[] senderKeyState);

    // endregion

    // region Listener

    void c_printf_log(String logText);

    // endregion

    // region Meeting

    /**
     * 获取同步时间
     * @return long 同步时间戳
     */
    public long meetingSyncTime();

    /**
     * 离开会议
     * @param quitCode 离开会议码
     * @param message 会议离开原因
     */
    public void meetingQuit(int quitCode, String message);

    /**
     * 完成协商
     */
    public void meetingParticipantFinishNegotiate();

    /**
     * 发送会议消息
     * @param data 会议消息
     */
    public void meetingSendData(byte[] data);

    /**
     * 主持人有变化
     * @param userId 用户ID
     */
    public void meetingLeaderChanged(String userId);

    // endregion
}
