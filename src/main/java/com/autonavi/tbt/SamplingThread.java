/*
 * While sampler.running stays true, takes a sample into sampler.samples stamped with the current
 * time, then sleeps sampler.interval milliseconds. Interrupts are swallowed, so only clearing the
 * flag ends the loop.
 */
package com.autonavi.tbt;

public final class SamplingThread extends Thread
{
	private CellSampler sampler;

	SamplingThread(CellSampler sampler)
	{
		this.sampler = sampler;
	}

	public final void run()
	{
		try
		{
			while (sampler.running)
			{
				CellSampler.access$3600(sampler, sampler.samples, 1, System.currentTimeMillis());
				try
				{
					Thread.sleep(sampler.interval);
				}
				catch (Exception localException)
				{
				}
			}
		}
		catch (Exception localException2)
		{
		}
	}
}
