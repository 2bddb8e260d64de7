/*
 * Relabels a time-ordered list of band segments as active, light sleep, deep sleep or real idle,
 * changing the DLPSportData objects in place. calcSleep resets earlier labels and lets
 * fix_sport_data raise the step counts of long quiet stretches next to activity. It then walks the
 * list with getType to find runs of idle segments and hands each long-enough run to analyzeSleep.
 * Finally, any idle segment still unlabelled becomes REAL_IDLE.
 */
package com.mimetra.band.sleep;

import java.util.List;

/**
 * 睡眠算法
 * 
 */
public class SleepAnalyzer
{
	public static final int UNKNOW = -1; 
	public static final int IDLE = 0; 
	public static final int WALKING = 1; 
	public static final int RUNNING = 2; 
	public static final int ACTIVE = 3; 
	
	public static final int LIGHT_SLEEP = 4; 
	public static final int DEEP_SLEEP = 5; 
	public static final int REAL_IDLE = 6; 
	
	/**
	 * Four idle segments in a row extend the sleep candidate, six are needed before it is
	 * analysed, and more than three active segments in a row close it.
	 */
	public static final int GOTO_SLEEP_MIN_COUNT = 4; 
	public static final int SLEEP_MIN_COUNT = 6; 
	public static final int NO_SLEEP_MIN_COUNT = 3; 
	
	/**
	 * 2700 s is the shortest span analyzeSleep accepts; an idle segment of 900 s or more becomes
	 * deep sleep.
	 */
	public static final int SLEEP_MIN_TIME_SEC = 2700; 
	public static final int DEEP_SLEEP_MIN_TIME_SEC = 900; 
	
	/**
	 * Walks backward from index n, never reaching index 0, with l as the number of segments it may
	 * still pass over. A quiet segment with distance up to 192 and one step gets 20 more; at 21
	 * steps getType returns RUNNING, so it no longer counts as idle.
	 */
	private void change_sport_data(List<DLPSportData> inputStream, int n, int l)
	{
		int i;
		
		for(i=n;i>0;i--)
		{
			if(inputStream.get(i).getState() == WALKING || inputStream.get(i).getState() == RUNNING || inputStream.get(i).getState() == ACTIVE)
			{
				if(l==0)
					break;
				l--;
			}
			else
			{
				if(inputStream.get(i).getDistance() <= 192 && inputStream.get(i).getSteps() == 1)//Distance too short .
				{
					inputStream.get(i).setSteps(inputStream.get(i).getSteps() + 20);
				}
				else
				{
					if(l==0)
						break;
				}
				if(l>0)l--;
			}
		}
	}
	
	/**
	 * 修正步数异常的运动数据.
	 * @param inputStream
	 */
	private void fix_sport_data(List<DLPSportData> inputStream)
	{
		// c counts quiet segments (distance under 128, at least 900 s, one step), and ls1 counts
		// other non-active segments. Once more than two quiet segments are seen, a second other
		// segment or an active one makes change_sport_data rewrite the stretch ending at i.
		int i,c=0,ls1=0,lendp=inputStream.size()-1;
		for(i=0;i<inputStream.size();i++)
		{
			// A zero-step segment directly before an active one gets 2 steps. getType returns
			// RUNNING for zero steps, but can return IDLE for 2.
			if(inputStream.get(i).getSteps() == 0)
			{
				if((i+1)<inputStream.size() 
						&& (inputStream.get(i+1).getState() == WALKING 
						|| inputStream.get(i+1).getState() == RUNNING 
						|| inputStream.get(i + 1).getState() == ACTIVE 
						))
					/** 下一条为活动数据时修改本条步数 */
					inputStream.get(i).setSteps(2);
			}
			
			if(inputStream.get(i).getState() != WALKING 
					&& inputStream.get(i).getState() != RUNNING 
					&& inputStream.get(i).getState() != ACTIVE 
					)
			{
				if(inputStream.get(i).getDistance() < 128 
						&& inputStream.get(i).getDuration() >= DEEP_SLEEP_MIN_TIME_SEC 
						&& inputStream.get(i).getSteps() == 1)
				{
					c++;
				}
				else
				{
					ls1++;
					if(ls1>=2)
					{
						if(c>2)
						{
							change_sport_data(inputStream,i,ls1);
							ls1=0;c=0;
						}
						else c=0;
					}
				}	
			}
			else
			{
				if(c>2)
				{
					change_sport_data(inputStream,i,1);
					c=0;ls1=0;
				}
				else 
				{
					c=0;ls1=0;
				}
			}
		}
		// A quiet stretch that reaches the end of the list is handled from the last index.
		if(c>2)
			change_sport_data(inputStream,lendp,ls1);
	
	}
	
	//get sport type: 0 Idle, 1 Walking, 2 Running
	private int getType(DLPSportData data, int idleNum)
	{
		if(data.getState() == RUNNING)
		{
			return RUNNING;
		}
		
		if( data.getState() == WALKING || data.getState() == ACTIVE )
		{
			//Walking.
			if( data.getSteps() < 40 && data.getDuration() <= 60 )
			{
				return WALKING;
			}
			
			return RUNNING;
		}
		
		// Only a non-active segment under 7200 s with 1 to 7 steps can be IDLE. Example: 1200 s, 5
		// steps and distance 200 gives 5 + 200/100 = 7, above 6, but 1200 >= 600 makes it IDLE; at
		// 400 s it would be WALKING.
		if( data.getDuration() < 7200 && data.getSteps() != 0 && data.getSteps() < 8)
		{
			if( data.getDuration() < 1500 )
			{
				if( data.getSteps() <= 3 )
				{
					return IDLE;
				}
				if((data.getSteps() + data.getDistance() / 100) <= 6)
				{
					return IDLE;
				}
				if( data.getDuration() >= 600)
				{
					return IDLE;
				}
				return WALKING;
			}
			else
			{
				// idleNum holds the idle segments just before this one, so a segment of 1500 s or
				// more inside an idle run stays IDLE.
				if(idleNum > 0)
					return IDLE;
				if( data.getSteps() <= 3 )
				{
					return IDLE;
				}
				if((data.getSteps() + data.getDistance() / 100) <= 6)
				{
					return IDLE;
				}
				return RUNNING;
			}
		}
		
		return RUNNING;
	}
	
	private void analyzeSleep(List<DLPSportData> inputStream, int l, int r)
	{	
		int timeDuration = inputStream.get(r).getEnd() - inputStream.get(l).getBegin();
		if(timeDuration < SLEEP_MIN_TIME_SEC)
		{
			return;
		}
		
		// 只累计空闲数据的步数
		int sportIndex = 0;				
		for(int i=l;i<=r ;i++)
		{			
			DLPSportData sport = inputStream.get(i);			
			if( sport.getState() == WALKING || sport.getState() == ACTIVE )
			{
				continue;				
			}
			if(sport.getState() == RUNNING)
			{
				continue;
			}
			sportIndex += inputStream.get(i).getSteps();
		}
		
		// Integer division of the span by the idle step sum. A 3600 s span with 6 idle steps gives
		// 600, under 1000, so the run is labelled; with 3 steps it gives 1200 and nothing changes.
		if(timeDuration / sportIndex < 1000)
		{
			for(int i = l;i <= r;i++)
			{				
				DLPSportData sport = inputStream.get(i);			
				if( sport.getState() == WALKING || sport.getState() == ACTIVE )
				{				
					sport.setState(ACTIVE);
					continue;
				}
				if(sport.getState() == RUNNING)
				{
					continue;
				}
				//没有进入过上面的if，说明此条睡眠数据是空闲的
				if(sport.getDuration() >= DEEP_SLEEP_MIN_TIME_SEC)
				{
					sport.setState(DEEP_SLEEP);	
				}
				else
				{
					sport.setState(LIGHT_SLEEP);
				}
			}
		}
	}
	
	public List<DLPSportData> calcSleep(List<DLPSportData> inputStream)
	{
		int idleCount = 0;
		int continuousIdleCount = 0;
		int continuousActiveCount = 0;
		int leftIndex = 0;
		int rightIndex = 0;
		int walkrunCount = 0;
		int sleepActiveDuration = 0;
		int continuousActiveDuration = 0;
		int i;
		
		for(i = 0;i < inputStream.size();i++)
		{
			// Earlier labels go back to raw states, so the method can run again on its own output.
			if((inputStream.get(i).getState() == LIGHT_SLEEP)||(inputStream.get(i).getState() == DEEP_SLEEP)||(inputStream.get(i).getState() == REAL_IDLE))
			{
				inputStream.get(i).setState( IDLE );
			}
			else
			if(inputStream.get(i).getState() == ACTIVE)
			{
				inputStream.get(i).setState( WALKING );				
			}
		
			if((inputStream.get(i).getDistance() < 15)&&(inputStream.get(i).getDistance() > 0)&&(inputStream.get(i).getState() != RUNNING))
				inputStream.get(i).setState( WALKING );
		}		
		fix_sport_data(inputStream);//修正运动数据步数异常
		
		for(i = 0;i < inputStream.size();i++)
		{
			int state = getType(inputStream.get(i), continuousIdleCount);
			
			if(state == IDLE )
			{
				if(idleCount == 0)
				{
					leftIndex = i;
					rightIndex = i;
					continuousIdleCount = 0;
					sleepActiveDuration = 0;
				}
				
				idleCount++;
				continuousIdleCount++;
				walkrunCount = 0;
				continuousActiveDuration = 0;	
				
				if(continuousIdleCount >= GOTO_SLEEP_MIN_COUNT)
				{
					rightIndex = i;
					continuousActiveCount = 0;
					sleepActiveDuration = 0;
					continue;
				}
			}
			else
			{
				continuousIdleCount = 0;			
				walkrunCount++;
				continuousActiveCount++;
				sleepActiveDuration += inputStream.get(i).getDuration();
				continuousActiveDuration += inputStream.get(i).getDuration();
				
				// A candidate with fewer than six idle segments is dropped at the first non-idle
				// segment. A longer one survives short activity and is analysed after more than
				// three active segments, over 600 s of continuous activity, or a RUNNING segment.
				if(idleCount < SLEEP_MIN_COUNT)
				{
					idleCount = 0;					
				}
				else if(continuousActiveCount > NO_SLEEP_MIN_COUNT || continuousActiveDuration > 600 || state == RUNNING) //Irregular data influence.
				{				
					analyzeSleep(inputStream, leftIndex, rightIndex);
					idleCount = 0;					
				}
			}			
		}
		
		if(idleCount >= SLEEP_MIN_COUNT)
		{
			analyzeSleep(inputStream, leftIndex, rightIndex);
		}

		
		for(i = 0;i < inputStream.size();i++)
		{
			if(inputStream.get(i).getState() == IDLE )
				inputStream.get(i).setState( REAL_IDLE );
			
		}	
		
		return inputStream;
	}
}
