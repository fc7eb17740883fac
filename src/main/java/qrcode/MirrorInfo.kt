package qrcode

/** Marks a QR code result that decoded only when read as its mirror image. */
class MirrorInfo
