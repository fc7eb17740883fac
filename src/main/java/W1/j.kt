package W1

import androidx.media3.common.util.ParsableByteArray
import androidx.media3.common.util.TimestampAdjuster
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.ts.SectionPayloadReader
import androidx.media3.extractor.ts.TsPayloadReader
import i2.D_2

/**
 * Reads the program map table of one program (a media library's extractor internal, under its
 * shrunk name): each elementary stream it lists gets a reader from the stream's factory, set up and
 * registered under the stream's PID. Once the last awaited table is read, the output's tracks end.
 */
class j(private val ts: D_2, private val pid: Int) : SectionPayloadReader {

    override fun init(timestampAdjuster: TimestampAdjuster, extractorOutput: ExtractorOutput, idGenerator: TsPayloadReader.TrackIdGenerator) {}

    override fun consume(sectionData: ParsableByteArray) {
        // table_id 2 is a program map section.
        if (sectionData.readUnsignedByte() != 0x02) return
        // section length (2 bytes), then the program number (2).
        sectionData.skipBytes(2)
        val programNumber = sectionData.readUnsignedShort()
        // version (1 byte), section numbers (2), PCR PID (2).
        sectionData.skipBytes(5)
        val programInfoLength = sectionData.readUnsignedShort() and 0x0FFF
        sectionData.skipBytes(programInfoLength)
        // The 4-byte CRC closes the section.
        while (sectionData.bytesLeft() > 4) {
            val streamType = sectionData.readUnsignedByte()
            val elementaryPid = sectionData.readUnsignedShort() and 0x1FFF
            val esInfoLength = sectionData.readUnsignedShort() and 0x0FFF
            val descriptors = ByteArray(esInfoLength)
            sectionData.readBytes(descriptors, 0, esInfoLength)
            if (ts.h.get(elementaryPid) != null) continue
            val esInfo = TsPayloadReader.EsInfo(streamType, null, TsPayloadReader.EsInfo.AUDIO_TYPE_UNDEFINED, null, descriptors)
            val reader = ts.payloadReaderFactory.createPayloadReader(streamType, esInfo) ?: continue
            reader.init(ts.timestampAdjuster, ts.output, TsPayloadReader.TrackIdGenerator(programNumber, elementaryPid, MAX_PID + 1))
            ts.h.put(elementaryPid, reader)
        }
        ts.h.remove(pid)
        ts.n--
        if (ts.n == 0) ts.output.endTracks()
    }

    companion object {
        const val MAX_PID = 0x1FFF
    }
}
