/*
 * Runnable that, when run, calls CardAnimUtils.highlight with 3000 and the card it was built with.
 */
package app.coloring.ui;

import androidx.cardview.widget.CardView;

import app.coloring.util.CardAnimUtils;

public final class CardHighlightRunnable implements Runnable{
	
	public final CardView cardView;
	
   public CardHighlightRunnable(CardView cardView) {
      this.cardView = cardView;
   }

   @Override 
   public final void run() { 
      CardAnimUtils.highlight(3000, cardView); 
   } 
	
}
