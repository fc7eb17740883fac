/*
 * Decodes a Data Matrix symbol from an image into an n_2 result. With the PURE_BARCODE hint, the
 * symbol is taken to span the matrix bounds topLeft to bottomRight and is sampled on a fixed grid.
 * Otherwise the corners read through finder.v are reordered, a fourth corner is re-estimated, the
 * module counts are rounded to even and the matrix is resampled through a2_2.s. Both paths pass a
 * k8.b_2 grid to detector.b and then share one result assembly. Any failed check ends the call by
 * throwing j.a().
 */
package app.datamatrix;

import A9.C_2;

import B1.B_2;

import e8.c_2;
import e8.f_2;
import e8.j;
import e8.l_2;
import e8.n_2;
import e8.o_2;
import e8.p_2;

import ads.mediation.a2_2;

import java.util.ArrayList;
import java.util.EnumMap;

import k8.d_2;
import k8.g_2;

import app.codec.version.b_2;

public final class DataMatrixReader implements l_2 {
   /**
    * Shared empty array given as the points of every pure-barcode decode, so that path reports no
    * corner positions.
    */
   public static final p_2[] NO_POINTS = new p_2[0];
   /**
    * Reused across calls. Its b method turns each sampled bit grid into the d_2 value that both
    * paths read.
    */
   public final b_2 detector = new b_2(0);

   @Override
   public final n_2 a(e8.b_2 image, EnumMap hints) throws c_2, f_2, j {
      d_2 decoderResult;
      p_2[] points;
      // A null map, or one without PURE_BARCODE, takes the corner-based path. Only the key's
      // presence is checked; its value is never read.
      if (hints != null && hints.containsKey(e8.d_2.PURE_BARCODE)) {
         k8.b_2 matrix = image.a();
         int[] topLeft = matrix.e();
         int[] bottomRight = matrix.c();
         // Both bounds are needed to size the grid, so a null for either fails before any
         // sampling.
         if (topLeft == null || bottomRight == null) {
            throw j.a();
         }
         int width = matrix.n;
         int x = topLeft[0];
         int y = topLeft[1];
         // measure the first module along the top row
         for (; x < width && matrix.b(x, y); x++) {}
         // Reaching the right edge means the row never ends its first module, so no module size
         // can be measured.
         if (x == width) {
            throw j.a();
         }
         int left = topLeft[0];
         int moduleSize = x - left;
         // Zero happens when matrix.b is already false at topLeft itself. The check also guards
         // the divisions below.
         if (moduleSize == 0) {
            throw j.a();
         }
         int top = topLeft[1];
         int bottom = bottomRight[1];
         // Integer division drops any partial module. With left 10, top 20, a first module ending
         // at x 14 (size 4) and bottomRight (49, 59), columns = (49 - 10 + 1) / 4 = 10 and rows =
         // (59 - 20 + 1) / 4 = 10.
         int columns = (bottomRight[0] - left + 1) / moduleSize;
         int rows = (bottom - top + 1) / moduleSize;
         if (columns <= 0 || rows <= 0) {
            throw j.a();
         }
         // Probes sit half a module in from each module's start. In the example above they fall at
         // x = 12, 16, ..., 48 and y = 22, 26, ..., 58.
         int halfModule = moduleSize / 2;
         int startY = top + halfModule;
         int startX = left + halfModule;
         k8.b_2 bits = new k8.b_2(columns, rows);
         for (int row = 0; row < rows; row++) {
            int sampleY = row * moduleSize + startY;
            for (int column = 0; column < columns; column++) {
               // Only true samples are written; cells whose sample is false get no call to h.
               if (matrix.b(column * moduleSize + startX, sampleY)) {
                  bits.h(column, row);
               }
            }
         }
         decoderResult = this.detector.b(bits);
         points = NO_POINTS;
      } else {
         k8.b_2 matrix = image.a();
         C_2 finder = new C_2(matrix);
         // Indices 0, 1, 3, 2 are read into A, B, C, D, so B is the second entry of the returned
         // array and C the fourth.
         p_2[] corners = ((B_2) finder.v).b();
         p_2 cornerA = corners[0];
         p_2 cornerB = corners[1];
         p_2 cornerC = corners[3];
         p_2 cornerD = corners[2];
         // Each value comes from finder.h on one side of the loop A-B-C-D. The ordering below
         // compares only these four numbers.
         int transitionsAB = finder.h(cornerA, cornerB);
         int transitionsBC = finder.h(cornerB, cornerC);
         int transitionsCD = finder.h(cornerC, cornerD);
         int transitionsDA = finder.h(cornerD, cornerA);
         // order the corners by the side with the fewest transitions
         p_2[] ordered = {cornerD, cornerA, cornerB, cornerC};
         // transitionsAB serves as the running minimum, and transitionsCD takes it over after the
         // next test. The side that ends smallest lies between ordered[1] and ordered[2], and a
         // tie keeps the earlier side. Example: AB 5, BC 3, CD 7, DA 2 gives {A,B,C,D} with a
         // minimum of 3. CD is then set to 3, and since 3 > 2 the order becomes {C,D,A,B}, putting
         // D-A in the middle.
         if (transitionsAB > transitionsBC) {
            ordered[0] = cornerA;
            ordered[1] = cornerB;
            ordered[2] = cornerC;
            ordered[3] = cornerD;
            transitionsAB = transitionsBC;
         }
         if (transitionsAB > transitionsCD) {
            ordered[0] = cornerB;
            ordered[1] = cornerC;
            ordered[2] = cornerD;
            ordered[3] = cornerA;
         } else {
            transitionsCD = transitionsAB;
         }
         if (transitionsCD > transitionsDA) {
            ordered[0] = cornerC;
            ordered[1] = cornerD;
            ordered[2] = cornerA;
            ordered[3] = cornerB;
         }
         p_2 first = ordered[0];
         p_2 second = ordered[1];
         p_2 third = ordered[2];
         p_2 fourth = ordered[3];
         // The offset passed to C_2.f grows with finder.h of the first and fourth points: a value
         // of 7 gives (7 + 1) * 4 = 32.
         int shift = (finder.h(first, fourth) + 1) * 4;
         p_2 movedSecond = C_2.f(second, third, shift);
         p_2 movedThird = C_2.f(third, second, shift);
         // A strictly smaller value on the second's side keeps the order. Otherwise, including a
         // tie, the order rotates by one so the old second becomes start.
         if (finder.h(movedSecond, first) < finder.h(movedThird, fourth)) {
            ordered[0] = first;
            ordered[1] = second;
            ordered[2] = third;
            ordered[3] = fourth;
         } else {
            ordered[0] = second;
            ordered[1] = third;
            ordered[2] = fourth;
            ordered[3] = first;
         }
         // opposite is the base for two estimates of the fourth corner, and ordered[3] is later
         // overwritten with whichever estimate is chosen.
         p_2 start = ordered[0];
         p_2 pivot = ordered[1];
         p_2 end = ordered[2];
         p_2 opposite = ordered[3];
         int startToOpposite = finder.h(start, opposite);
         p_2 movedStart = C_2.f(start, pivot, (finder.h(pivot, opposite) + 1) * 4);
         p_2 movedEnd = C_2.f(end, pivot, (startToOpposite + 1) * 4);
         int movedStartTransitions = finder.h(movedStart, opposite);
         int movedEndTransitions = finder.h(movedEnd, opposite);
         float endX = end.a;
         float pivotX = pivot.a;
         float startDivisor = movedStartTransitions + 1;
         float oppositeX = opposite.a;
         float endY = end.b;
         float pivotY = pivot.b;
         float oppositeY = opposite.b;
         // Each estimate moves opposite by a side vector divided by one more than a finder.h
         // value. With end (100, 0), pivot (0, 0), opposite (0, 100) and movedStartTransitions 9,
         // candidate is (100 / 10 + 0, 0 / 10 + 100) = (10, 100). otherCandidate uses start -
         // pivot and movedEndTransitions the same way.
         p_2 candidate = new p_2((endX - pivotX) / startDivisor + oppositeX, (endY - pivotY) / startDivisor + oppositeY);
         float offsetX = start.a - pivotX;
         float endDivisor = movedEndTransitions + 1;
         float otherY = (start.b - pivotY) / endDivisor + oppositeY;
         p_2 otherCandidate = new p_2(offsetX / endDivisor + oppositeX, otherY);
         // An estimate that finder.c rejects is dropped, and if both are rejected candidate
         // becomes null and the call fails. When both pass, candidate is kept only if its summed
         // finder.h values are strictly greater than otherCandidate's; a tie picks otherCandidate.
         if (!finder.c(candidate)) {
            if (!finder.c(otherCandidate)) {
               candidate = null;
            } else {
               candidate = otherCandidate;
            }
         } else if (finder.c(otherCandidate)) {
            int startTransitions = finder.h(movedStart, candidate);
            int candidateSum = finder.h(movedEnd, candidate) + startTransitions;
            int otherStartTransitions = finder.h(movedStart, otherCandidate);
            if (candidateSum <= finder.h(movedEnd, otherCandidate) + otherStartTransitions) {
               candidate = otherCandidate;
            }
         }
         ordered[3] = candidate;
         if (candidate == null) {
            throw j.a();
         }
         p_2 cornerFirst = ordered[0];
         p_2 cornerSecond = ordered[1];
         p_2 cornerThird = ordered[2];
         int firstSpan = finder.h(cornerFirst, candidate) + 1;
         p_2 movedFirst = C_2.f(cornerFirst, cornerSecond, (finder.h(cornerThird, candidate) + 1) * 4);
         p_2 movedThirdCorner = C_2.f(cornerThird, cornerSecond, firstSpan * 4);
         int firstTransitions = finder.h(movedFirst, candidate);
         int dimensionTop = firstTransitions + 1;
         int thirdTransitions = finder.h(movedThirdCorner, candidate);
         int dimensionRight = thirdTransitions + 1;
         // Odd counts are rounded up to the next even number. firstTransitions 10 gives
         // dimensionTop 11, so evenTop is 12; firstTransitions 11 gives 12, which stays 12.
         int evenTop = (dimensionTop & 1) == 1 ? firstTransitions + 2 : dimensionTop;
         int evenRight = (dimensionRight & 1) == 1 ? thirdTransitions + 2 : dimensionRight;
         p_2[] corrected = new p_2[4];
         // The average of the four corners is the reference point handed to C_2.d for each corner.
         float centerX = (cornerFirst.a + cornerSecond.a + cornerThird.a + candidate.a) / 4.0F;
         float centerY = (cornerFirst.b + cornerSecond.b + cornerThird.b + candidate.b) / 4.0F;
         p_2 outerFirst = C_2.d(cornerFirst, centerX, centerY);
         p_2 outerSecond = C_2.d(cornerSecond, centerX, centerY);
         p_2 outerThird = C_2.d(cornerThird, centerX, centerY);
         p_2 outerFourth = C_2.d(candidate, centerX, centerY);
         // Each corrected corner is C_2.f applied twice: first toward one neighbour with evenRight
         // * 4, then toward another with evenTop * 4. For example, evenTop 12 gives an offset of
         // 48.
         int shiftRight = evenRight * 4;
         p_2 shifted = C_2.f(outerFirst, outerSecond, shiftRight);
         int shiftTop = evenTop * 4;
         corrected[0] = C_2.f(shifted, outerFourth, shiftTop);
         corrected[1] = C_2.f(C_2.f(outerSecond, outerFirst, shiftRight), outerThird, shiftTop);
         corrected[2] = C_2.f(C_2.f(outerThird, outerFourth, shiftRight), outerSecond, shiftTop);
         corrected[3] = C_2.f(C_2.f(outerFourth, outerThird, shiftRight), outerFirst, shiftTop);
         p_2 gridFirst = corrected[0];
         p_2 gridSecond = corrected[1];
         p_2 gridThird = corrected[2];
         p_2 gridFourth = corrected[3];
         // Dimensions are recounted on the corrected corners and rounded up to even again. evenTop
         // and evenRight only sized the offsets above.
         int widthTransitions = finder.h(gridFirst, gridFourth);
         int dimensionX = widthTransitions + 1;
         int heightTransitions = finder.h(gridThird, gridFourth);
         int dimensionY = heightTransitions + 1;
         if ((dimensionX & 1) == 1) {
            dimensionX = widthTransitions + 2;
         }
         if ((dimensionY & 1) == 1) {
            dimensionY = heightTransitions + 2;
         }
         // nearly square symbols are sampled as squares
         if (dimensionX * 4 < dimensionY * 6 && dimensionY * 4 < dimensionX * 6) {
            // The test keeps each side under 1.5 times the other. 12 by 16 passes (48 < 96 and 64
            // < 72), so both become 16. 12 by 18 fails (72 < 72 is false) and stays rectangular.
            dimensionX = Math.max(dimensionX, dimensionY);
            dimensionY = dimensionX;
         }
         // Target coordinates sit half a unit inside a dimensionX by dimensionY grid; for 16 by 16
         // they are 0.5 and 15.5.
         float maxX = dimensionX - 0.5F;
         float maxY = dimensionY - 0.5F;
         float secondX = gridSecond.a;
         // The first eight floats are the four target points. The next eight are gridFirst,
         // gridFourth, gridThird and gridSecond, in that same order.
         k8.b_2 bits = a2_2.s(matrix, dimensionX, dimensionY,
               g_2.a(0.5F, 0.5F, maxX, 0.5F, maxX, maxY, 0.5F, maxY, gridFirst.a, gridFirst.b, gridFourth.a, gridFourth.b, gridThird.a, gridThird.b, secondX,
               gridSecond.b));
         // Points are reported in corrected-array order, which differs from the order they were
         // handed to g_2.a.
         points = new p_2[]{gridFirst, gridSecond, gridThird, gridFourth};
         decoderResult = this.detector.b(bits);
      }

      // Both paths meet here with decoderResult and points set.
      e8.a_2 format = e8.a_2.DATA_MATRIX;
      String text = decoderResult.b;
      byte[] rawBytes = decoderResult.a;
      n_2 result = new n_2(text, rawBytes, points, format);
      ArrayList byteSegments = decoderResult.c;
      // Byte segments and the error correction level are attached only when non-null; errors
      // corrected is always attached.
      if(byteSegments != null) {
         result.b(o_2.BYTE_SEGMENTS, byteSegments);
      }

      String errorCorrectionLevel = decoderResult.d;
      if(errorCorrectionLevel != null) {
         result.b(o_2.ERROR_CORRECTION_LEVEL, errorCorrectionLevel);
      }

      result.b(o_2.ERRORS_CORRECTED, decoderResult.e);
      StringBuilder symbology = new StringBuilder();
      // The identifier is ]d followed by decoderResult.j, so a j of 1 gives ]d1.
      symbology.append("]d");
      symbology.append(decoderResult.j);
      result.b(o_2.SYMBOLOGY_IDENTIFIER, symbology.toString());
      return result;
   }

   /**
    * Empty: detector is kept and reused, and no field changes between decodes.
    */
   @Override
   public final void reset() {
   }
}
