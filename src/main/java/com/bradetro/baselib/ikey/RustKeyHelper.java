package com.bradetro.baselib.ikey;

import android.app.Application;

import c0.NativeLibraryFallbackLoader;

import java.util.HashSet;
import java.util.List;

import debug.DebugFlags;

import util.AppContextHolder;
import util.SupportedImageTypes;
import util.HabitScrollListener;

/**
 * Java side of the native e2ee library. Every native method throws UnsatisfiedLinkError if neither
 * load path below succeeded, so check load() first.
 */
public class RustKeyHelper {

    static {
        // Set exactly once on every path, so the final field below is definitely assigned.
        boolean load;
        try {
            // Catching Throwable keeps a load failure, such as UnsatisfiedLinkError, from failing
            // class initialisation. The class still loads and reports the failure through
            // sLoadSuccess.
            System.loadLibrary("e2ee");
            load = true;
        } catch (Throwable e) {
            load = false;
        }
        if (!load) {
            // 系统加载失败时改用备用加载方式
            try {
                HashSet types = SupportedImageTypes.TYPES;
                Application application = AppContextHolder.getApplication();
                // Runs only when System.loadLibrary failed. It uses the same library name and the
                // application from AppContextHolder.
                new NativeLibraryFallbackLoader().loadLibrary(application, "e2ee");
                load = true;
            } catch (Throwable e) {
                boolean debug = DebugFlags.DEBUG;
                // load stays false here, so sLoadSuccess ends up false.
                HabitScrollListener.reportLoadFailure();
            }
        }
        // Assigning before the declaration is legal Java, because a simple-name assignment in a
        // static initialiser is not a forward read.
        sLoadSuccess = load;
    }
    /**
     * True only if one of the two load attempts completed without throwing.
     */
    public static final boolean sLoadSuccess;

    public static boolean load() {
        return sLoadSuccess;
    }

    // 方法名不可变更
    // region key agreement

    /**
     * 生成身份密钥对
     * @return IdentityKeyPair
     */
    public native IdentityKeyPair newIdentityKey();

    /**
     * 生成椭圆曲线密钥对
     * @return KeyPair
     */
    public native KeyPair newKeyPair();

    /**
     * 生成一次性密钥
     * @param preKeyId 一次性密钥ID
     * @return PreKeyRecord
     */
    public native PreKeyRecord newPreKey(int preKeyId);

    /**
     * 生成一次性密钥
     * @param start 一次性密钥开始位置
     * @param count 一次性密钥总数量
     * @return List<PreKeyRecord> 一次性密钥列表
     */
    public native List<PreKeyRecord> newPreKeys(int start, int count);

    /**
     * 生成带签名的一次性密钥
     * @param identityKeyPair 身份密钥对
     * @param keyId 带签名的一次性密钥ID
     * @return SignedPreKey
     */
    public native SignedPreKey newSignedPreKey(IdentityKeyPair identityKeyPair, int keyId);

    /**
     * 创建本地地址
     * @param meId 当前用户ID
     * @param deviceId 当前设备ID
     * @param groupId 群ID
     * @return long 地址ID
     */
    public native long newAddress(String meId, int deviceId, String groupId);

    /**
     * 创建分发消息
     * @param groupId 群ID
     * @param meId 当前用户ID
     * @param deviceId 当前设备ID
     * @param distributionId 当前用户本次群聊会使用的对称加密密钥的身份ID，uuid v4格式
     * @return byte[] 分发消息
     */
    public native byte[] createDistributionMessage(String groupId, String meId, int deviceId, String distributionId);

    /**
     * 获取分发消息
     * @param groupId 群ID
     * @param addrId 对方用户ID
     * @param deviceId 当前设备ID
     * @param distributionId 当前用户本次群聊会使用的对称加密密钥的身份ID，uuid v4格式
     * @return byte[] 分发消息
     */
    public native byte[] getDistributionMessage(String groupId, String addrId, int deviceId, String distributionId);

    /**
     * 处理分发消息
     * @param groupId 群ID
     * @param groupId2 对方用户ID
     * @param deviceId 对方设备ID
     * @param distributionId 对方用户本次群聊会使用的对称加密密钥的身份ID，uuid v4格式
     * @param msg 分发消息
     * @return boolean 处理状态
     */
    public native boolean processDistributionMessage(String groupId, String groupId2, int deviceId, String distributionId, byte[] msg);

    /**
     * 椭圆曲线密钥协商
     * @param privateKey 椭圆曲线私钥
     * @param publicKey 椭圆曲线公钥
     * @return byte[] 协商密钥
     */
    public native byte[] curveAgreement(byte[] privateKey, byte[] publicKey);

    /**
     * 计算椭圆曲线密钥签名
     * @param privateKey 椭圆曲线私钥
     * @param publicKey 椭圆曲线公钥
     * @return byte[] 签名
     */
    public native byte[] curveCalculateSignature(byte[] privateKey, byte[] publicKey);

    /**
     * 验证椭圆曲线密钥签名
     * @param signature 签名
     * @param publicKey 椭圆曲线公钥
     * @param message 消息
     * @return true：签名验证成功，false：签名验证失败
     */
    public native boolean curveVerifySignature(byte[] signature, byte[] publicKey, byte[] message);

    /**
     * 使用处理密钥交换信息建立出站会话
     * @param userId 对方用户ID
     * @param deviceId 设备ID
     * @param groupId 群ID
     * @param registrationId 注册ID
     * @param identityKey 身份公钥
     * @param preKeyId 一次性密钥ID
     * @param preKey 一次性密钥
     * @param signedPreKeyId 带签名的一次性密钥ID
     * @param signedPreKey 带签名的一次性密钥
     * @param signature 签名
     * @param sessionKey 会话密钥
     * @throws NoSignedKeyException
     */
    public native void processWithKeyBundle(
        String userId, int deviceId, String groupId, int registrationId, byte[] identityKey,
        int preKeyId, byte[] preKey, int signedPreKeyId, byte[] signedPreKey, byte[] signature, byte[] sessionKey) throws NoSignedKeyException;

    // endregion

    // region keyStore
    /**
     * 初始化存储空间
     * @param proxy 存储接口实体对象
     */
    public native void initStoreInterface(StoreInterface proxy);

    // region Cipher

    /**
     * 判断消息发送状态
     * @param address 对方用户地址
     * @param deviceId 设备ID
     * @param distributionId 当前用户本次群聊会使用的对称加密密钥的身份ID，uuid v4格式
     * @return boolean 是否可以发送消息
     */
    public native boolean hasSenderChain(String address, int deviceId, String distributionId);

    /**
     * 消息加密
     * @param address 对方用户地址
     * @param deviceId 设备ID
     * @param groupId 群ID
     * @param plaintext 等待加密的消息
     * @return CipherMessage 加密后的消息
     */
    public native CipherMessage cipherEncrypt(String address, int deviceId, String groupId, byte[] plaintext);

    /**
     * 消息解密
     * @param address 对方用户地址
     * @param deviceId 设备ID
     * @param groupId 群ID
     * @param cipherText 等待解密的消息
     * @param messageType 消息类型
     * @return byte[] 解密后的消息
     */
    public native byte[] cipherDecrypt(String address, int deviceId, String groupId, byte[] cipherText, int messageType)
            throws DuplicateMessageException, NoPreKeyException, NoSignedKeyException;

    /**
     * 群消息加密
     * @param address 对方用户地址
     * @param groupId 群ID
     * @param deviceId 设备ID
     * @param distributionId 当前用户本次群聊会使用的对称加密密钥的身份ID，uuid v4格式
     * @param plaintext 等待加密的群消息
     * @return byte[] 加密后的群消息
     */
    public native byte[] groupEncrypt(String address, String groupId, int deviceId, String distributionId, byte[] plaintext);

    /**
     * 群消息解密
     * @param address 对方用户地址
     * @param groupId 群ID
     * @param deviceId 设备ID
     * @param distributionId 当前用户本次群聊会使用的对称加密密钥的身份ID，uuid v4格式
     * @param plaintext 等待解密的群消息
     * @return byte[] 解密后的群消息
     */
    public native byte[] groupDecrypt(String address, String groupId, int deviceId, String distributionId, byte[] plaintext);

    // endregion

    // region Listener

    /**
     * 初始化SDK的日志输出打印
     * @param debugLevel 日志级别
     */
    public native void initE2eeSdkLoggerProxy(int debugLevel);

    // endregion

    // region Meeting

    /**
     * 生成会议安全码
     * @return String 会议安全码
     */
    public native String meetingSecurityCode();

    /**
     * 准备加入会议
     * @param meetingId 会议ID
     * @param meetingKey 会议安全ID
     * @param meId 当前用户ID
     * @param meRole 当前用户角色ID
     * @param isAudioOnly 是否仅语音通话
     * @return boolean 会议准备状态
     */
    public native boolean meetingPrepareJoin(String meetingId, String meetingKey, String meId, short meRole, boolean isAudioOnly);

    /**
     * 加入会议
     */
    public native void meetingDidJoin();

    /**
     * 暂时离开会议
     */
    public native void meetingDidSuspend();

    /**
     * 离开会议
     */
    public native void meetingDidLeave();

    /**
     * 处理我收到的消息
     * @param data 收到的会议数据
     */
    public native int meetingReceiveData(byte[] data);

    /**
     * 根据请求准备加入会议数据
     * @return byte[] 加入会议数据
     */
    public native byte[] meetingBuildApplyJoinInfo();

    /**
     * 会议消息加密
     * @param data 会议消息
     * @return byte[] 加密后的会议消息
     */
    public native byte[] meetingEncryptData(byte[] data);

    /**
     * 会议消息解密
     * @param data 会议消息
     * @return byte[] 解密后的会议消息
     */
    public native byte[] meetingDecryptData(byte[] data);


    /**
     * 处理参会成员加入会议
     * @param userId 成员用户ID
     * @param userRole 成员角色ID
     */
    public native void meetingMemberJoin(String userId, short userRole);

    /**
     * 处理参会成员离开会议
     * @param userId 成员用户ID
     * @param userRole 成员角色ID
     */
    public native void meetingMemberLeave(String userId, short userRole);

    /**
     * 主持人变更
     * @param userId 用户ID
     * @param userRole 用户角色ID
     */
    public native void meetingHostChanged(String userId, short userRole);

    // endregion

}
